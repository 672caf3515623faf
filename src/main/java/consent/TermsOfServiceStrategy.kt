package consent

import androidx.fragment.app.FragmentManager
import newterms.NewTermsDialog

/**
 * What the host activity does when new terms are not accepted yet: Default shows the new terms
 * dialog unless it is already shown, Disabled does nothing.
 */
sealed class TermsOfServiceStrategy {

    abstract fun showIfNeeded(fragmentManager: FragmentManager)

    data object Default : TermsOfServiceStrategy() {
        private const val TAG = "new-tos"

        override fun showIfNeeded(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                NewTermsDialog.newInstance().show(fragmentManager, TAG)
            }
        }
    }

    data object Disabled : TermsOfServiceStrategy() {
        override fun showIfNeeded(fragmentManager: FragmentManager) = Unit
    }
}
