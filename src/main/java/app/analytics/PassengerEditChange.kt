/*
 * Puts id and value into the name: id x with true gives opt_psg_edt_x_change_true.
 */
package app.analytics

data class PassengerEditChange(private val id: String, private val value: Boolean) : AnalyticsEvent2(name = "opt_psg_edt_" + id + "_change_" + value) {
    /**
     * Agrees with data-class equals over both fields: id x with true hashes to 120*31+1 = 3721.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (if (value) 1 else 0)

    override fun toString(): String = "Boolean(id=" + id + ", value=" + value + ")"
}
