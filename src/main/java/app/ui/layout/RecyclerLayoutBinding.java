/*
 * Binds a ConstraintLayout holding an image view, a RecyclerView, a button and a text view.
 * inflate builds the layout given by LayoutRes.a, optionally attaches it, and passes the root to
 * bind. bind looks up the four children by IdRes a, d, e and f, in that order. The first missing
 * child ends the search and its resource name goes into the thrown exception; the binding is
 * constructed only when all four are found.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.payments.IdRes;
import app.payments.LayoutRes;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NotNull
    private final ConstraintLayout rootView;
    @NotNull
    public final ImageView thumbnailView;
    @NotNull
    public final RecyclerView listView;
    @NotNull
    public final Button actionButton;
    @NotNull
    public final TextView labelText;

    private RecyclerLayoutBinding(@NotNull ConstraintLayout rootView, @NotNull ImageView thumbnailView, @NotNull RecyclerView listView, @NotNull Button actionButton, @NotNull TextView labelText) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static RecyclerLayoutBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens by hand after inflation, so the view is added to the parent before
        // bind checks its children; a failing bind leaves it attached.
        View root = inflater.inflate(LayoutRes.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NotNull
    public static RecyclerLayoutBinding bind(@NotNull View rootView) {
        int id;
        // Each break jumps past the return to the code after this block. Because id was assigned
        // just before the failing lookup, the message names that view: a missing list reports
        // IdRes.d's name even when the button and label are also missing.
        missingId: {
            ImageView thumbnailView;
            id = IdRes.a;
            thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            RecyclerView listView;
            id = IdRes.d;
            listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            Button actionButton;
            id = IdRes.e;
            actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            TextView labelText;
            id = IdRes.f;
            labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new RecyclerLayoutBinding((ConstraintLayout) rootView, thumbnailView, listView, actionButton, labelText);
        }
        // Missing an id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
