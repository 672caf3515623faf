/*
 * Edit-number tap event with a fixed name; logs print the shorter "EditNumberCtaTap".
 */
package app.analytics

data object AccountEditPhoneEditNumberCtaTap : AnalyticsEvent2("account_editPhone_editNumber_cta_tap") {
  override fun toString() = "EditNumberCtaTap"
}
