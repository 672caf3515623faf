/*
 * Binds the ticket fragment layout to typed fields: a LinearLayout root holding an app bar, a
 * ProgressView and a WebView. inflate turns the layout resource into views and passes the root to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first one it
 * cannot find. The app bar view is wrapped in its own AppBarBinding.
 */
package com.dormeria.lib.webticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.lib.webticket.R;
import com.dormeria.ui.widgets.ProgressView;

public final class FragmentTicketBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appBarLayout;

  public final ProgressView progressView;

  public final WebView ticketWebView;

  private FragmentTicketBinding(LinearLayout rootView, AppBarBinding appBarLayout,
      ProgressView progressView, WebView ticketWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressView = progressView;
    this.ticketWebView = ticketWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes inflate return the new root itself rather than the parent, which
    // bind needs. The attaching is then done by hand, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTicketBinding bind(View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // When a lookup fails, the break jumps to the error path with id still set to the view that
    // was missing. For example, an absent web view reports R.id.ticketWebView.
    missingId: {
      View appBarLayout;
      id = R.id.appBarLayout;
      appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout != null) {
        AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);
        id = R.id.progressView;
        ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
          break missingId;
        }

        id = R.id.ticketWebView;
        WebView ticketWebView = ViewBindings.findChildViewById(rootView, id);
        if (ticketWebView == null) {
          break missingId;
        }

        return new FragmentTicketBinding((LinearLayout) rootView, binding_appBarLayout,
            progressView, ticketWebView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
