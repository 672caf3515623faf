/*
 * Assembles a referral dependency component from app-wide holders and the given app name, then
 * returns the component's prompt view model.
 */
package referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.referral.ReferralComponentFactory
import core.CoreDependencies
import network.NetworkModule
import session.SessionDependencies

internal class ReferralsPromptViewModelFactory(private val appName: String) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, and the cast to T is unchecked, so a mismatched request surfaces
     * only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a fresh component instance rather than reusing one.
        return DaggerReferralsComponent
            .builder()
            .appDependencies(AppDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .appName(AppName(appName))
            .sessionDependencies(SessionDependencies.get())
            .referralComponent(ReferralComponentFactory.createComponent())
            .networkModule(NetworkModule.get())
            .build()
            .referralsPromptViewModel() as T
    }
}
