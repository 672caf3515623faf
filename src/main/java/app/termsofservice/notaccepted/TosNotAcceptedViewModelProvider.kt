/*
 * Gives read-only access to a TosNotAcceptedViewModel; implementers decide how it is built.
 */
package app.termsofservice.notaccepted

interface TosNotAcceptedViewModelProvider {
    val viewModel: TosNotAcceptedViewModel
}
