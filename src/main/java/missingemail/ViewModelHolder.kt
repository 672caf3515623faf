/*
 * Exposes the MissingEmailViewModel2 instance through one read-only property.
 */
package missingemail

interface ViewModelHolder {
    val viewModel: MissingEmailViewModel2
}
