package app.dependencies

import bootstrap.BootstrapRepository
import payment2.PaymentLauncher

/**
 * Bootstrap data and the Stripe launcher for the card and SEPA screens.
 */
interface DependencyProvider {
    fun getBootstrapRepository(): BootstrapRepository

    fun getPaymentLauncher(): PaymentLauncher

    companion object {
        /**
         * Must be assigned before first read; reading an unassigned lateinit throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: DependencyProvider
        @JvmName("assignInstance") fun setInstance(value: DependencyProvider) { instance = value }
        fun get(): DependencyProvider = instance
    }
}
