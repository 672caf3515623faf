/*
 * Action that makes a loaded ride emit an edit-passengers request event.
 */
package io

sealed class PassengerAction {
    data object EditPassengers : PassengerAction()
}
