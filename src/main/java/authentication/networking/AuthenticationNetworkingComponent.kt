/*
 * One backend check the start detection reads, exposed through a process-wide instance set once at
 * startup.
 */
package authentication.networking

import app.failedpayment.priming.ShouldShowFailedPaymentsPrimingAction

/**
 * Backend checks of the start detection that need the signed-in user.
 */
interface AuthenticationNetworkingComponent {
    val shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction

    companion object {
        /**
         * lateinit: reading it through requireInstance before assignInstance throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AuthenticationNetworkingComponent
        @JvmName("assignInstance") fun setInstance(value: AuthenticationNetworkingComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AuthenticationNetworkingComponent = instance
    }
}
