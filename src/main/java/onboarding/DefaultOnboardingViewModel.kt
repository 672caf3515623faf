package onboarding

import androidx.lifecycle.viewModelScope
import app.preferences.Preference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * This is the default onboarding screen view-model. It accepts a [Preference] as
 * a parameter, which stores if the onboarding was shown before.
 */
public class DefaultOnboardingViewModel(
  private val onboardingPersistedValue: Preference<Boolean>
) : OnboardingViewModel() {

  /**
   * No replay, so a continue event emitted while nothing collects is dropped.
   */
  private val continueEvents = MutableSharedFlow<Unit>()

  override fun completeOnboarding() {
    viewModelScope.launch {
      // Persist before emitting, so whatever reacts to the event already sees onboarding marked as
      // shown.
      onboardingPersistedValue.value = true
      getContinueEvents().emit(Unit)
    }
  }

  override val events: MutableSharedFlow<Unit> get() = continueEvents

  fun getContinueEvents(): MutableSharedFlow<Unit> = continueEvents
}
