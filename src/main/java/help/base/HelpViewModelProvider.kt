/*
 * Single-method interface for anything that can supply a BaseHelpViewModel.
 */
package help.base

interface HelpViewModelProvider {
    fun getViewModel(): BaseHelpViewModel
}
