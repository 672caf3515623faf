/*
 * Declares getViewModel, the accessor the factory calls on its built component.
 */
package app.permissions2

internal interface PermissionRationaleViewModelProvider {
    fun getViewModel(): PermissionRationaleViewModel
}
