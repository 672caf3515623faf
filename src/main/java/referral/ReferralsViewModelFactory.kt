/*
 * Builds a referral component from app-wide dependency holders and the given app name, then
 * returns the main referrals view model, whatever class is requested.
 */
package referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.referral.ReferralComponentFactory
import core.CoreDependencies
import network.NetworkModule
import session.SessionDependencies

/**
 * The raw appName string is wrapped in a new AppName on every create call.
 */
internal class ReferralsViewModelFactory(private val appName: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new component instance, and the unchecked cast ignores modelClass.
        return DaggerReferralsComponent
            .builder()
            .appDependencies(AppDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .appName(AppName(appName))
            .sessionDependencies(SessionDependencies.get())
            .referralComponent(ReferralComponentFactory.createComponent())
            .networkModule(NetworkModule.get())
            .build()
            .referralsViewModel() as T
    }
}
