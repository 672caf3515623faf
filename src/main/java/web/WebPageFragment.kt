/*
 * Fragment that shows one URL in a WebView built in code. newInstance stores the URL through
 * ArgumentProperty, and onCreateView reads it back and loads it into a new WebView every time the
 * fragment's view is created.
 */
package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import extensions.ArgumentProperty

/**
 * Shows one web page.
 */
class WebPageFragment : Fragment() {

    companion object {
        fun newInstance(url: String): WebPageFragment {
            val fragment = WebPageFragment()
            fragment.url = url
            return fragment
        }
    }

    private var url: String by ArgumentProperty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(this@WebPageFragment.url) }
}
