/*
 * Singleton event dialogue_rideCancelFee_back_tap; equals accepts any instance of this type, and
 * hashCode returns a fixed constant.
 */
package app.analytics

object BackWithFeeTap : AnalyticsEvent2(name = "dialogue_rideCancelFee_back_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is BackWithFeeTap

    override fun hashCode(): Int = -850929799

    override fun toString(): String = "BackWithFeeTap"
}
