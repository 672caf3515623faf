/*
 * Defines a contract for anything that exposes an onboarding view-model through a read-only
 * property.
 */
package onboarding

public interface OnboardingViewModelProvider {
  public abstract val viewModel: OnboardingViewModel
    get
}
