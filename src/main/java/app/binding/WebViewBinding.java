/*
 * Binds a layout whose LinearLayout root holds an included sub-layout and a WebView, giving typed
 * access to both. inflate builds the tree from the layout resource, optionally adds it to the
 * parent, and passes it to bind. bind finds the included layout first and the WebView second,
 * throwing with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import includes.IncludedLayoutBinding;
import referral.LayoutIds;
import referral.ViewIds;

public final class WebViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final IncludedLayoutBinding includedBinding;

    public final WebView webView;

    private WebViewBinding(LinearLayout rootView, IncludedLayoutBinding includedBinding,
                           WebView webView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webView, parent, false);
        // parent must be non-null here; the root is attached before bind runs, so it stays
        // attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // If the included layout is absent, control falls out of the block with id still set to
        // includedLayout, and that id is reported.
        missingId: {
            id = ViewIds.includedLayout;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding != null) {
                IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);
                id = ViewIds.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView == null) {
                    break missingId;
                }

                return new WebViewBinding((LinearLayout) rootView, binding_includedBinding, webView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
