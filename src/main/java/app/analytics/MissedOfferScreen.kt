/*
 * Singleton screen event dialogMissedOffer; equality is by type, the hash is fixed, and toString
 * gives ScreenMissedOffer.
 */
package app.analytics

object MissedOfferScreen : ScreenEvent(name = "dialogMissedOffer") {
    override fun equals(other: Any?): Boolean = this === other || other is MissedOfferScreen

    override fun hashCode(): Int = 1762018513

    override fun toString(): String = "ScreenMissedOffer"
}
