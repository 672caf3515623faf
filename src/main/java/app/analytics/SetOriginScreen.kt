/*
 * Singleton screen event setOrigin; equality is by type, the hash is constant, and the label is
 * SetOrigin.
 */
package app.analytics

object SetOriginScreen : ScreenEvent(name = "setOrigin") {
    override fun equals(other: Any?): Boolean = this === other || other is SetOriginScreen

    override fun hashCode(): Int = -1244289976

    override fun toString(): String = "SetOrigin"
}
