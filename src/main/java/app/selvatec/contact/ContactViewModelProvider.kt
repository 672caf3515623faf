/*
 * Contract for anything that hands out the ContactSelvaTecViewModel instance.
 */
package app.selvatec.contact

interface ContactViewModelProvider {
    val viewModel: ContactSelvaTecViewModel
}
