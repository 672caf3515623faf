/*
 * Module-internal contract for anything that can supply a MessageCenterViewModel.
 */
package app.messages

internal interface ViewModelSource {
    fun getViewModel(): MessageCenterViewModel
}
