package app.analytics

/**
 * The key is built per instance: id "a1" and true give "passenger_add_a1_change_true".
 */
data class PassengerAddOptionChange(val optionId: String, val checked: Boolean) : AnalyticsEvent2("passenger_add_${optionId}_change_$checked")
