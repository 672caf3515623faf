/*
 * Builds a new ReferralComponent through the Dagger builder on each call, supplying the shared app
 * and RxJava2 dependencies.
 */
package app.referral

import app.bootstrap.AppDependencies
import dependencies.RxJava2Dependencies

object ReferralComponentFactory {
    fun createComponent(): ReferralComponent {
        return DaggerReferralComponent.builder()
            .appDependencies(AppDependencies.get())
            .rxJava2Dependencies(RxJava2Dependencies.get())
            .build()
    }
}
