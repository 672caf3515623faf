/*
 * Builds the selected-product objects. A SharedPreferences-backed source and a persisted string
 * preference both use the selectedProductId key; they feed the selected-product action and the
 * product listener, and the timezone action wraps the selected-product action.
 */
package app.product.selection

import android.content.SharedPreferences
import app.preferences.Preference
import app.preferences.stringPreference
import app.products.GetAllProductsAction
import app.reactive.PreferenceSource
import app.reactive.SharedPreferenceSource
import product.picker.DefaultGetSelectedProductAction
import product.picker.DefaultGetSelectedProductTimezoneAction
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductTimezoneAction
import product.picker.SelectedProductListener
import product.picker.SelectedProductStore

class ProductSelectionModule {

    fun provideSelectedProductAction(
        getAllProductsAction: GetAllProductsAction,
        selectedProductIdListener: PreferenceSource<String>
    ): GetSelectedProductAction = DefaultGetSelectedProductAction(
            getAllProductsAction,
            selectedProductIdListener
    )

    /**
     * The timezone action depends only on the selected-product action, so it must be built after
     * provideSelectedProductAction.
     */
    fun provideSelectedProductState(
            getSelectedProductAction: GetSelectedProductAction
    ): GetSelectedProductTimezoneAction =
            DefaultGetSelectedProductTimezoneAction(getSelectedProductAction)

    fun provideSelectedProductIdStore(
            persistedValue: Preference<String?>
    ): SelectedProductListener =
            SelectedProductStore(persistedValue)

    /**
     * This source and the preference in providePersistedValue share the selectedProductId key.
     * Renaming one without the other would make them use different entries.
     */
    fun provideSelectedProductIdListener(
        sharedPreferences: SharedPreferences
    ): PreferenceSource<String> =
            SharedPreferenceSource(
                    sharedPreferences,
                    "selectedProductId"
            )

    fun providePersistedValue(
            sharedPreferences: SharedPreferences
    ): Preference<String?> =
            sharedPreferences.stringPreference(
                    "selectedProductId"
            )
}
