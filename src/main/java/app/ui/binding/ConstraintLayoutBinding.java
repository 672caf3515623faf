/*
 * Binds a ConstraintLayout-rooted view to typed references to two buttons, two text views and an
 * image view, and fails fast if any of them is absent. inflate builds the layout given by
 * LayoutRes.a and hands its root to bind. bind looks up each child by its IdRes id and constructs
 * the binding only after all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.payments.IdRes;
import app.payments.LayoutRes;

public final class ConstraintLayoutBinding implements ViewBinding {
    @NotNull
    private final ConstraintLayout rootView;

    @NotNull
    public final Button primaryButton;

    @NotNull
    public final TextView titleText;

    @NotNull
    public final Button secondaryButton;

    @NotNull
    public final ImageView iconView;

    @NotNull
    public final TextView subtitleText;

    private ConstraintLayoutBinding(@NotNull ConstraintLayout rootView, @NotNull Button primaryButton, @NotNull TextView titleText, @NotNull Button secondaryButton, @NotNull ImageView iconView, @NotNull TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static ConstraintLayoutBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflated root gets layout parameters suited to it, while
        // attaching is left to the next step. With attachToParent true, a null parent throws on
        // addView. A later failure in bind leaves the view already attached.
        View root = inflater.inflate(LayoutRes.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NotNull
    public static ConstraintLayoutBinding bind(@NotNull View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves this labeled block it still holds
        // the id that was not found. Lookups after the first missing view never run: for example,
        // a missing IdRes.c view is reported even if IdRes.d is also absent.
        missingId: {
            Button primaryButton;
            id = IdRes.a;
            // A child found under the right id but of the wrong view class fails this cast with a
            // ClassCastException instead of the missing-view message.
            primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            TextView titleText;
            id = IdRes.b;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            Button secondaryButton;
            id = IdRes.c;
            secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            ImageView iconView;
            id = IdRes.d;
            iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            TextView subtitleText;
            id = IdRes.e;
            subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ConstraintLayoutBinding((ConstraintLayout) rootView, primaryButton, titleText, secondaryButton, iconView, subtitleText);
        }
        // Missing an id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
