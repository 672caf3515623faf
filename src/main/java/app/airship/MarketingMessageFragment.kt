/*
 * Shows one Message Center message inside this fragment's own layout. onViewCreated fits the app
 * bar to the top inset and puts the library's MessageFragment for messageId into the container.
 * The toolbar getter takes its title from the inbox copy of that message.
 */
package app.airship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.dormeria.lib.airship.databinding.FragmentMarketingMessageBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageFragment
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty

internal class MarketingMessageFragment : BaseBindingFragment<FragmentMarketingMessageBinding>() {
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketingMessageBinding =
        FragmentMarketingMessageBinding::inflate

    /**
     * Both toolbar and onViewCreated read this, so it must be assigned before either runs, as
     * MarketingMessageFragmentFactory does.
     */
    var messageId: String by ArgumentProperty()

    /**
     * requireView() throws until the view exists, so every access must come after
     * onCreateView.
     */
    private val appBarLayout get() = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)

    private val toolbarView get() = requireView().findViewById<Toolbar>(R.id.toolbar)

    /**
     * Every read repeats the inbox lookup and changes the toolbar again. The title becomes null
     * when the inbox has no message with this id. The back icon is set only for 0 or 1 back-stack
     * entries; with 2 or more, the icon is left unchanged.
     */
    override val toolbar: Toolbar get() {
        val toolbar = toolbarView
        val message = MessageCenter.shared().inbox.getMessage(messageId)
        toolbar.title = message?.title
        if (parentFragmentManager.backStackEntryCount <= 1) {
            toolbar.setNavigationIcon(R.drawable.ic_back)
        }

        return toolbar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireActivity throws if the fragment is not attached.
        val activity = requireActivity()

        EdgeToEdgeHelper(activity.window).apply {
            fit(appBarLayout) { FitParams.Top }
            apply()
        }

        // The child manager ties the message fragment to this fragment. replace swaps out anything
        // already in the container, for example when the view is recreated.
        with(childFragmentManager.beginTransaction()) {
            val messageListFragment = MessageFragment.newInstance(messageId)

            replace(R.id.fragment_container, messageListFragment)
            commit()
        }
    }
}
