/*
 * Hands out the built view model; the factory calls this on the Dagger-generated component.
 */
package app.elrabex

interface ElraBexViewModelProvider {
    fun getViewModel(): ElraBexViewModel
}
