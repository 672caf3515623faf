/*
 * Exposes string resource ids as JVM static fields, so Java reads them directly. Each value is
 * copied from R once, when the object is first initialized, and no field is reassigned afterwards.
 */
package resources

import com.dormeria.app.R

/**
 * String resource ids of the personal discounts screen by name.
 */
object Res {
    @JvmField val Snackbar_Action_Label: Int = R.string.snackbar_action_label
    @JvmField val Menu_Length_Header: Int = R.string.menu_length_header
    @JvmField val Personal_Discounts_Description: Int = R.string.personal_discounts_description
    @JvmField val Personal_Discounts_Selected_Discount: Int = R.string.personal_discounts_selected_discount
    @JvmField val Personal_Discounts_Retry: Int = R.string.personal_discounts_retry
    @JvmField val Personal_Discounts_Buy: Int = R.string.personal_discounts_buy
    @JvmField val Personal_Discounts_Select: Int = R.string.personal_discounts_select
}
