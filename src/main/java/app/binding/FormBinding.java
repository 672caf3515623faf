/*
 * Gives typed access to the views of a form layout whose root is a LinearLayout, so callers use
 * fields instead of repeated id lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to the parent, and passes it to bind. bind looks up each required child by id
 * and also builds the nested binding for the included layout. It constructs the instance only when
 * every lookup succeeds; otherwise it throws an exception naming the first id not found. All
 * fields are final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import includes.IncludedLayoutBinding;
import referral.LayoutIds;
import referral.ViewIds;

public final class FormBinding implements ViewBinding {
    /**
     * Returned through getRoot; bind casts the view it receives, so a root that is not a
     * LinearLayout fails binding with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Views of the nested layout are reached through this binding, not through fields of this
     * class.
     */
    public final IncludedLayoutBinding includedBinding;

    public final AutoCompleteTextView categoryDropdown;

    /**
     * Layout and input fields are looked up independently in bind, so a layout lacking either one
     * fails the whole binding.
     */
    public final TextInputLayout amountLayout;

    public final TextInputEditText amountInput;

    public final TextInputLayout taxLayout;

    public final TextInputEditText taxInput;

    public final TextInputLayout discountLayout;

    public final TextInputEditText discountInput;

    public final TextInputLayout currencyLayout;

    public final AutoCompleteTextView currencyDropdown;

    public final TextInputLayout dateLayout;

    public final TextInputEditText dateInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout phoneLayout;

    public final TextInputEditText phoneInput;

    public final TextInputLayout addressLayout;

    public final TextInputEditText addressInput;

    public final TextInputLayout noteLayout;

    public final TextInputEditText noteInput;

    /**
     * Only the layout is kept for this entry; no matching input field is exposed.
     */
    public final TextInputLayout emailLayout;

    public final LinearLayout chipGroup;

    public final TextView summaryText;

    /**
     * Found as a descendant of the root, not as the root itself.
     */
    public final NestedScrollView scrollView;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null; no
     * field of a constructed binding is null.
     */
    private FormBinding(LinearLayout rootView, IncludedLayoutBinding includedBinding,
                        AutoCompleteTextView categoryDropdown, TextInputLayout amountLayout,
                        TextInputEditText amountInput, TextInputLayout taxLayout,
                        TextInputEditText taxInput, TextInputLayout discountLayout,
                        TextInputEditText discountInput, TextInputLayout currencyLayout,
                        AutoCompleteTextView currencyDropdown, TextInputLayout dateLayout,
                        TextInputEditText dateInput, TextInputLayout nameLayout,
                        TextInputEditText nameInput, TextInputLayout phoneLayout,
                        TextInputEditText phoneInput, TextInputLayout addressLayout,
                        TextInputEditText addressInput, TextInputLayout noteLayout,
                        TextInputEditText noteInput, TextInputLayout emailLayout,
                        LinearLayout chipGroup, TextView summaryText,
                        NestedScrollView scrollView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.categoryDropdown = categoryDropdown;
        this.amountLayout = amountLayout;
        this.amountInput = amountInput;
        this.taxLayout = taxLayout;
        this.taxInput = taxInput;
        this.discountLayout = discountLayout;
        this.discountInput = discountInput;
        this.currencyLayout = currencyLayout;
        this.currencyDropdown = currencyDropdown;
        this.dateLayout = dateLayout;
        this.dateInput = dateInput;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.addressLayout = addressLayout;
        this.addressInput = addressInput;
        this.noteLayout = noteLayout;
        this.noteInput = noteInput;
        this.emailLayout = emailLayout;
        this.chipGroup = chipGroup;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
    }

    /**
     * Narrows ViewBinding's View return type to the concrete LinearLayout root.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because it is dereferenced when
     * attaching.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without attaching yet.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind throws, the root has already been added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated tree. The check order decides which id is reported: if both
     * nameInput and phoneInput are absent, the message names nameInput, because it is checked
     * first.
     */
    public static FormBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A break jumps past the return straight to the throw, with id still holding the id just
        // checked. If the included layout is not found, the if is skipped and the block ends with
        // id set to includedLayout, so that id is reported.
        missingId: {
            id = ViewIds.includedLayout;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding != null) {
                // The nested bind runs before this class's own checks and can throw for its own
                // missing children first.
                IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);
                id = ViewIds.nameLayout;
                TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                if (nameLayout == null) {
                    break missingId;
                }

                id = ViewIds.nameInput;
                TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput == null) {
                    break missingId;
                }

                id = ViewIds.emailLayout;
                TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                if (emailLayout == null) {
                    break missingId;
                }

                LinearLayout chipGroup = (LinearLayout) rootView;

                id = ViewIds.categoryDropdown;
                // The generic lookup casts to the declared type on assignment. A view with this id
                // but another class therefore fails with ClassCastException instead of being
                // reported as missing.
                AutoCompleteTextView categoryDropdown = ViewBindings.findChildViewById(rootView, id);
                if (categoryDropdown == null) {
                    break missingId;
                }

                id = ViewIds.dateLayout;
                TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
                if (dateLayout == null) {
                    break missingId;
                }

                id = ViewIds.dateInput;
                TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
                if (dateInput == null) {
                    break missingId;
                }

                id = ViewIds.summaryText;
                TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                if (summaryText == null) {
                    break missingId;
                }

                id = ViewIds.noteInput;
                TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
                if (noteInput == null) {
                    break missingId;
                }

                id = ViewIds.noteLayout;
                TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
                if (noteLayout == null) {
                    break missingId;
                }

                id = ViewIds.amountInput;
                TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
                if (amountInput == null) {
                    break missingId;
                }

                id = ViewIds.amountLayout;
                TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
                if (amountLayout == null) {
                    break missingId;
                }

                id = ViewIds.currencyDropdown;
                AutoCompleteTextView currencyDropdown = ViewBindings.findChildViewById(rootView, id);
                if (currencyDropdown == null) {
                    break missingId;
                }

                id = ViewIds.currencyLayout;
                TextInputLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
                if (currencyLayout == null) {
                    break missingId;
                }

                id = ViewIds.taxInput;
                TextInputEditText taxInput = ViewBindings.findChildViewById(rootView, id);
                if (taxInput == null) {
                    break missingId;
                }

                id = ViewIds.taxLayout;
                TextInputLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
                if (taxLayout == null) {
                    break missingId;
                }

                id = ViewIds.discountInput;
                TextInputEditText discountInput = ViewBindings.findChildViewById(rootView, id);
                if (discountInput == null) {
                    break missingId;
                }

                id = ViewIds.discountLayout;
                TextInputLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
                if (discountLayout == null) {
                    break missingId;
                }

                id = ViewIds.scrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView == null) {
                    break missingId;
                }

                id = ViewIds.phoneInput;
                TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                if (phoneInput == null) {
                    break missingId;
                }

                id = ViewIds.phoneLayout;
                TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
                if (phoneLayout == null) {
                    break missingId;
                }

                id = ViewIds.addressInput;
                TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
                if (addressInput == null) {
                    break missingId;
                }

                id = ViewIds.addressLayout;
                TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
                if (addressLayout == null) {
                    break missingId;
                }

                // Reached only when every lookup above succeeded.
                return new FormBinding((LinearLayout) rootView, binding_includedBinding, categoryDropdown,
                        amountLayout, amountInput, taxLayout, taxInput, discountLayout, discountInput,
                        currencyLayout, currencyDropdown, dateLayout, dateInput, nameLayout, nameInput,
                        phoneLayout, phoneInput, addressLayout, addressInput, noteLayout, noteInput,
                        emailLayout, chipGroup, summaryText, scrollView);
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a partially bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
