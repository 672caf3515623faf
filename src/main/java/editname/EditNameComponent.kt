/*
 * Exposes the edit-name view model that the generated Dagger component builds and hands out.
 */
package editname

interface EditNameComponent {
    val viewModel: EditNameViewModel
}
