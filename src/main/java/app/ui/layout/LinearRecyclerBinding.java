/*
 * Binds a LinearLayout root that holds a RecyclerView. Both inflate overloads build the layout
 * given by LayoutRes.b and pass its root to bind. bind finds the list under IdRes.d and throws
 * with that id's resource name when it is absent; otherwise it wraps the root and the list
 * together.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.payments.IdRes;
import app.payments.LayoutRes;

public final class LinearRecyclerBinding implements ViewBinding {
    @NotNull
    private final LinearLayout rootView;

    @NotNull
    public final RecyclerView listView;

    private LinearRecyclerBinding(@NotNull LinearLayout rootView, @NotNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static LinearRecyclerBinding inflate(@NotNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no parent-specific layout
        // parameters and stays unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static LinearRecyclerBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NotNull
    public static LinearRecyclerBinding bind(@NotNull View rootView) {
        int id;
        RecyclerView listView;
        id = IdRes.d;
        listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            // Missing an id
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root cast comes only after the list is found, so a root that is not a
            // LinearLayout but contains the list fails here with ClassCastException.
            return new LinearRecyclerBinding((LinearLayout) rootView, listView);
        }
    }
}
