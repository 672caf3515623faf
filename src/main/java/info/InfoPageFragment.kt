package info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.ScreenEvent
import app.tracking.logEvent
import com.google.android.material.color.MaterialColors
import extensions.ArgumentProperty
import extensions.setTextRef
import text.TextRef

/**
 * Shows a message, and the link that goes with it when there is one. The screen event, when
 * given, is logged each time the page is shown.
 */
class InfoPageFragment : Fragment() {

    companion object {
        fun newInstance(title: TextRef, url: Uri?, screen: ScreenEvent?): InfoPageFragment {
            val fragment = InfoPageFragment()
            fragment.title = title
            fragment.url = url
            fragment.screen = screen
            return fragment
        }
    }

    private var title: TextRef by ArgumentProperty()
    private var url: Uri? by ArgumentProperty()
    private var screen: ScreenEvent? by ArgumentProperty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Opaque, as the ride status stays shown under the screens pushed over it.
            setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorBackground))
        }
        layout.addView(TextView(requireContext()).apply { setTextRef(title) })
        url?.let { link ->
            layout.addView(TextView(requireContext()).apply {
                text = link.toString()
                setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, link)) }
            })
        }
        return layout
    }

    override fun onResume() {
        super.onResume()
        screen?.let { logEvent(it) }
    }
}
