package app.analytics

/**
 * The key is built per instance: id "a1" and true give "opt_a1_change_true".
 */
data class OptionChange(val optionId: String, val checked: Boolean) : AnalyticsEvent2("opt_${optionId}_change_$checked")
