package consent

import app.booking.state.Destination
import app.navigation.Navigator
import com.dormeria.app.R
import text.TextRef

/**
 * What the host activity does when the session ends: Default returns to authentication and tells
 * the user, Disabled does nothing.
 */
sealed class UnauthorizedStrategy {

    abstract fun handleLogout(navigator: Navigator)

    abstract fun handleMessage(showMessage: (TextRef) -> Unit)

    data object Default : UnauthorizedStrategy() {
        override fun handleLogout(navigator: Navigator) {
            navigator.navigateTo(Destination.AuthenticationDestination)
        }

        override fun handleMessage(showMessage: (TextRef) -> Unit) {
            showMessage(TextRef.ofResId(R.string.logged_out_message))
        }
    }

    data object Disabled : UnauthorizedStrategy() {
        override fun handleLogout(navigator: Navigator) = Unit

        override fun handleMessage(showMessage: (TextRef) -> Unit) = Unit
    }
}
