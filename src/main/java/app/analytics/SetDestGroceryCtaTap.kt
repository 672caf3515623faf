/*
 * Singleton event setRoute_dest_setGrocery_cta_tap; toString gives SetGroceryCtaTap, dropping the
 * Dest part.
 */
package app.analytics

object SetDestGroceryCtaTap : AnalyticsEvent2(name="setRoute_dest_setGrocery_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetDestGroceryCtaTap

    override fun hashCode(): Int = 159716832

    override fun toString(): String = "SetGroceryCtaTap"
}
