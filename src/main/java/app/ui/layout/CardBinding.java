/*
 * Binds a MaterialCardView layout to typed references to its two text views. inflate builds the
 * layout given by LayoutRes.c, attaches it only on request, then calls bind. bind uses the root
 * itself as the card, looks up the text children by IdRes.b and then IdRes.c, and throws with the
 * resource name of the first one missing.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.payments.IdRes;
import app.payments.LayoutRes;

public final class CardBinding implements ViewBinding {
    @NotNull
    private final MaterialCardView rootView;
    /**
     * Same object as rootView, since bind takes the card from the root rather than from a child
     * lookup.
     */
    @NotNull
    public final MaterialCardView cardView;
    @NotNull
    public final TextView titleText;
    @NotNull
    public final TextView subtitleText;

    private CardBinding(@NotNull MaterialCardView rootView, @NotNull MaterialCardView cardView, @NotNull TextView titleText, @NotNull TextView subtitleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NotNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NotNull
    public static CardBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NotNull
    public static CardBinding bind(@NotNull View rootView) {
        // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
        // ClassCastException even when both text views exist.
        MaterialCardView cardView = (MaterialCardView) rootView;
        int id;
        TextView titleText;
        id = IdRes.b;
        titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // getResourceName turns the missing id into its resource name for the message; an id
            // unknown to the resources makes this call throw instead.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            TextView subtitleText;
            id = IdRes.c;
            subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                return new CardBinding((MaterialCardView) rootView, cardView, titleText, subtitleText);
            }
        }
    }
}
