/*
 * Wraps the given provider in a new view model on each call.
 */
package app.termsofservice.notaccepted

class TosNotAcceptedViewModelCreator {
    fun createViewModel(provider: TosNotAcceptedProvider): TosNotAcceptedViewModel =
        TosNotAcceptedViewModel(provider)
}
