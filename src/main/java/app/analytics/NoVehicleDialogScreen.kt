/*
 * Singleton screen event dialogNoVehicle; equality is by type, the hash is fixed, and toString
 * gives ScreenNoVehicle.
 */
package app.analytics

object NoVehicleDialogScreen : ScreenEvent(name = "dialogNoVehicle") {
    override fun equals(other: Any?): Boolean = this === other || other is NoVehicleDialogScreen

    override fun hashCode(): Int = -1904363909

    override fun toString(): String = "ScreenNoVehicle"
}
