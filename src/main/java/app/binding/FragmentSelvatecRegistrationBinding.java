/*
 * Binds the registration layout's views into typed fields in one pass. inflate() inflates without
 * attaching, adds the root to parent itself when asked, then hands the root to bind(). bind()
 * finds the included layout and then each view by id in a fixed order. The first absent id ends
 * the search through the labelled block and is reported by its resource name in a
 * NullPointerException. Only when every view is found does bind() cast the root to LinearLayout
 * and build the binding, whose fields are all final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.textfield.TextInputEditText;

import includes.IncludedLayoutBinding;

/**
 * Typed handles to the SelvaTec registration layout. bind() either fills every field or throws.
 */
public final class FragmentSelvatecRegistrationBinding implements ViewBinding {
    /**
     * Private; callers get it through getRoot(), which returns it as a LinearLayout rather than a
     * plain View.
     */
    private final LinearLayout rootView;

    /**
     * Binding of the included layout, made by its own bind() from the child view found under
     * included_layout.
     */
    public final IncludedLayoutBinding includedBinding;

    public final TextInputEditText firstNameEditText;

    public final TextInputEditText lastNameEditText;

    public final TextInputEditText emailEditText;

    public final TextInputEditText streetEditText;

    public final TextInputEditText cityEditText;

    public final TextInputEditText zipCodeEditText;

    public final AutoCompleteTextView countryDropdown;

    public final TextInputEditText discountInput;

    public final TextInputEditText dateInput;

    public final AutoCompleteTextView currencyDropdown;

    public final NestedScrollView container;

    /**
     * Private, so instances come only from bind(), which passes a non-null view for every
     * argument.
     */
    private FragmentSelvatecRegistrationBinding(LinearLayout rootView, IncludedLayoutBinding includedBinding,
            TextInputEditText firstNameEditText,
            TextInputEditText lastNameEditText,
            TextInputEditText emailEditText,
            TextInputEditText streetEditText,
            TextInputEditText cityEditText,
            TextInputEditText zipCodeEditText,
            AutoCompleteTextView countryDropdown,
            TextInputEditText discountInput,
            TextInputEditText dateInput,
            AutoCompleteTextView currencyDropdown,
            NestedScrollView container) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.emailEditText = emailEditText;
        this.streetEditText = streetEditText;
        this.cityEditText = cityEditText;
        this.zipCodeEditText = zipCodeEditText;
        this.countryDropdown = countryDropdown;
        this.discountInput = discountInput;
        this.dateInput = dateInput;
        this.currencyDropdown = currencyDropdown;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static FragmentSelvatecRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching; the attach, if asked for, happens just below.
        View root = inflater.inflate(R.layout.fragment_selvatec_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelvatecRegistrationBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails, the code after the block
        // names exactly that view.
        int id;
        // Labelled block: break missingId jumps past the return to the error code, and a missing
        // included layout also falls through to it.
        missingId: {
            id = R.id.included_layout;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding != null) {
                // Bound as soon as it is found, before the remaining lookups run.
                IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);
                id = R.id.first_name_edit_text;
                TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
                if (firstNameEditText == null) {
                    break missingId;
                }

                id = R.id.last_name_edit_text;
                TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
                if (lastNameEditText == null) {
                    break missingId;
                }

                id = R.id.email_edit_text;
                TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
                if (emailEditText == null) {
                    break missingId;
                }

                id = R.id.street_edit_text;
                TextInputEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
                if (streetEditText == null) {
                    break missingId;
                }

                id = R.id.city_edit_text;
                TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
                if (cityEditText == null) {
                    break missingId;
                }

                id = R.id.zip_code_edit_text;
                TextInputEditText zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
                if (zipCodeEditText == null) {
                    break missingId;
                }

                id = R.id.country_dropdown;
                AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
                if (countryDropdown == null) {
                    break missingId;
                }

                id = R.id.discount_input;
                TextInputEditText discountInput = ViewBindings.findChildViewById(rootView, id);
                if (discountInput == null) {
                    break missingId;
                }

                id = R.id.date_input;
                TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
                if (dateInput == null) {
                    break missingId;
                }

                id = R.id.currency_dropdown;
                AutoCompleteTextView currencyDropdown = ViewBindings.findChildViewById(rootView, id);
                if (currencyDropdown == null) {
                    break missingId;
                }

                id = R.id.container;
                NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
                if (container == null) {
                    break missingId;
                }

                // The cast expects the layout's root to be a LinearLayout; any other root type
                // fails here with a ClassCastException.
                return new FragmentSelvatecRegistrationBinding((LinearLayout) rootView, binding_includedBinding,
                        firstNameEditText, lastNameEditText, emailEditText, streetEditText, cityEditText, zipCodeEditText, countryDropdown, discountInput, dateInput, currencyDropdown, container);
            }
        }
        // getResourceName gives the failing id in the form package:id/entry, for example ending in
        // id/email_edit_text when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
