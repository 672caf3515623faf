/*
 * Declares whether a toggle is active overall or for one given name.
 */
package app.settings

interface Toggles {

    fun isActive(): Boolean

    fun isActiveFor(name: String): Boolean

}
