/*
 * Contract the onboarding fragment relies on: an event stream and a completion call.
 */
package onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

abstract class OnboardingViewModel : ViewModel() {
    abstract val events: Flow<Unit>

    abstract fun completeOnboarding()
}
