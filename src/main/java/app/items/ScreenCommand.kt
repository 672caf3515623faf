/*
 * Lists the commands for the items screen: open the add screen, fetch payment methods, delete an
 * item by id, show an error text, or navigate. The two commands without data are singletons, and
 * each command has a short toString label.
 */
package app.items

import app.booking.state.Destination
import text.TextRef

sealed class ScreenCommand {
    data object GetAddScreenCommand : ScreenCommand() {
        override fun toString() = "GetAddScreen"
    }

    data object GetPaymentMethodsCommand : ScreenCommand() {
        override fun toString() = "GetPaymentMethods"
    }

    data class DeleteCommand(
        val id: String
    ) : ScreenCommand() {
        override fun toString() = "Delete(id=$id)"
    }

    data class ShowErrorCommand(
        val message: TextRef
    ) : ScreenCommand() {
        override fun toString() = "ShowError(message=$message)"
    }

    data class NavigateCommand(
        val destination: Destination
    ) : ScreenCommand() {
        override fun toString() = "Navigate(destination=$destination)"
    }
}
