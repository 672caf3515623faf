/*
 * Builds the referral component from two dependency holders and hands out the referral prompt and
 * enablement actions. Both holders must be set on the builder before build, and each setter
 * rejects null. The implementation keeps only the two holders and creates new action objects on
 * every getter call. The two prompt actions each get their preference from a new
 * ReferralPromptPreference, which is built over the app preferences on each call.
 */
package app.referral;

import app.bootstrap.AppDependencies;
import app.preferences.Preference;
import dagger.internal.Preconditions;
import dependencies.RxJava2Dependencies;
import referrals.DefaultMarkReferralPromptShownAction;
import referrals.DefaultReferralPromptStatusAction;
import referrals.DefaultReferralsEnabledAction;
import referrals.MarkReferralPromptShownAction;
import referrals.ReferralPromptStatusAction;
import referrals.ReferralsEnabledAction;

public final class DaggerReferralComponent {
  /**
   * Private, so instances come only from builder().
   */
  private DaggerReferralComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private RxJava2Dependencies rxJava2Dependencies;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder rxJava2Dependencies(RxJava2Dependencies rxJava2Dependencies) {
      this.rxJava2Dependencies = Preconditions.checkNotNull(rxJava2Dependencies);
      return this;
    }

    public ReferralComponent build() {
      // Throws when a holder was never set, naming the missing type.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(rxJava2Dependencies, RxJava2Dependencies.class);
      return new ReferralComponentImpl(appDependencies, rxJava2Dependencies);
    }
  }

  private static final class ReferralComponentImpl implements ReferralComponent {
    private final AppDependencies appDependencies;
    private final RxJava2Dependencies rxJava2Dependencies;

    private ReferralComponentImpl(AppDependencies appDependencies,
        RxJava2Dependencies rxJava2Dependencies) {
      this.appDependencies = appDependencies;
      this.rxJava2Dependencies = rxJava2Dependencies;
    }

    private Preference<Boolean> didShowPromptPreference() {
      // Used by both prompt getters. checkNotNullFromComponent fails when the app preferences
      // provider returns null.
      return new ReferralPromptPreference().observeDidShowPrompt(
          Preconditions.checkNotNullFromComponent(appDependencies.getPreferences()));
    }

    @Override
    public ReferralPromptStatusAction getReferralRepository() {
      // Reads the shown flag through the preference from didShowPromptPreference.
      return new DefaultReferralPromptStatusAction(didShowPromptPreference());
    }

    @Override
    public MarkReferralPromptShownAction getReferralStore() {
      // Writes the same preference key that the status action reads, since both come from
      // didShowPromptPreference.
      return new DefaultMarkReferralPromptShownAction(didShowPromptPreference());
    }

    @Override
    public ReferralsEnabledAction getReferralApi() {
      // Uses the bootstrap repository from the RxJava2 holder rather than the app preferences.
      return new DefaultReferralsEnabledAction(
          Preconditions.checkNotNullFromComponent(rxJava2Dependencies.getBootstrapRepository()));
    }
  }
}
