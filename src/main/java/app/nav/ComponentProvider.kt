/*
 * Single-method functional interface that supplies a BookingStateComponent on demand.
 */
package app.nav

import app.booking.state.BookingStateComponent

internal fun interface ComponentProvider {

    fun getComponent(): BookingStateComponent
}
