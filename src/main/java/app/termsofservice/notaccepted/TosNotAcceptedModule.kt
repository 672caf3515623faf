/*
 * Builds the relay and exposes it in its provider and signaler roles; signals reach observers only
 * when the same relay is passed to both.
 */
package app.termsofservice.notaccepted

import api.ErrorInterceptor

class TosNotAcceptedModule {
    fun create(): TosNotAcceptedRelay = TosNotAcceptedRelay()

    fun asProvider(subject: TosNotAcceptedRelay): TosNotAcceptedProvider = subject

    fun asSignaler(subject: TosNotAcceptedRelay): TosNotAcceptedSignaler = subject

    fun createInterceptor(signaler: TosNotAcceptedSignaler): ErrorInterceptor =
        TosNotAcceptedInterceptor(signaler)
}
