package app.analytics

/**
 * The key is built per instance: id "a1" and true give "ride_addPsg_aV_a1_change_true".
 */
data class RideAddPsgAVChange(val optionId: String, val checked: Boolean) : AnalyticsEvent2("ride_addPsg_aV_${optionId}_change_$checked")
