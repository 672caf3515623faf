/*
 * Singleton screen event setOriginForm; equality is by type, the hash is fixed, and toString gives
 * SetOriginForm.
 */
package app.analytics

object SetOriginFormScreen : ScreenEvent(name = "setOriginForm") {
    override fun equals(other: Any?): Boolean = this === other || other is SetOriginFormScreen

    override fun hashCode(): Int = -830750420

    override fun toString(): String = "SetOriginForm"
}
