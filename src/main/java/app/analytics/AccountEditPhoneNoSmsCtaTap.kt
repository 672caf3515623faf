/*
 * No-SMS tap event with a fixed name; its log label is "NoSmsCtaTap".
 */
package app.analytics

data object AccountEditPhoneNoSmsCtaTap : AnalyticsEvent2("account_editPhone_noSms_cta_tap") {
  override fun toString() = "NoSmsCtaTap"
}
