/*
 * Dagger bindings for the contact support path. A singleton-scoped MessageChannel serves as both
 * MessageSource and ErrorNotifier, and an ApiErrorInterceptor built on that notifier joins the
 * ErrorInterceptor set.
 */
package app.selvatec.contact

import api.ErrorInterceptor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class ContactSupportModule {

    @Provides
    @Singleton
    @IntoSet
    fun createInterceptor(
        notifier: ErrorNotifier,
    ) = ApiErrorInterceptor(notifier = notifier) as ErrorInterceptor

    @Provides
    @Singleton
    fun createChannel() = MessageChannel()

    @Provides
    fun bindMessageSource(
        impl: MessageChannel,
    ) = impl as MessageSource

    @Provides
    fun bindNotifier(
        impl: MessageChannel,
    ) = impl as ErrorNotifier
}
