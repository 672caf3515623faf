/*
 * Singleton screen event startState; equals checks type only, hashCode is fixed, and toString
 * prints StartState.
 */
package app.analytics

object StartStateScreen : ScreenEvent(name = "startState") {
    override fun equals(other: Any?): Boolean = this === other || other is StartStateScreen

    override fun hashCode(): Int = 1021223727

    override fun toString(): String = "StartState"
}
