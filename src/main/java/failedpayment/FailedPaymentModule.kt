/*
 * Builds payment objects from app-wide dependencies: a payment method repository, and a
 * RideBookingItemFormatter returned as RideItemFormatter, so callers depend only on that type.
 */
package failedpayment

import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import app.payment.PaymentMethodMapperSource
import app.payment2.PaymentMethodRepository
import network.NetworkModule

object FailedPaymentModule {
    /**
     * Each call goes through a new factory and reads the passenger API bundle from
     * NetworkModule.instance, which must already be set.
     */
    fun providePaymentMethodRepository(appDependencies: AppDependencies): PaymentMethodRepository =
        PaymentMethodRepository.PaymentMethodRepositoryFactory()
            .create(NetworkModule.instance.passengerApiBundle(), appDependencies.getIoScope())

    fun provideRideItemFormatter(
        appDependencies: AppDependencies,
        paymentComponent: PaymentComponent,
    ): RideItemFormatter =
        RideBookingItemFormatter(
            appDependencies.getContext(),
            appDependencies.getTimeFormatter(),
            appDependencies.getAddressFormatter(),
            PaymentMethodMapperSource.MapperFactory.getMapper(),
            paymentComponent.formatMoneyAction,
        )
}
