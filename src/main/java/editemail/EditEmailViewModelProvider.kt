/*
 * Declares access to one EditEmailViewModel.
 */
package editemail

interface EditEmailViewModelProvider {
    fun getViewModel(): EditEmailViewModel
}
