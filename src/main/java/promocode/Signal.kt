/*
 * Declares one-off signals; RedeemedSuccess is the only one and prints its plain name.
 */
package promocode

sealed class Signal {
    data object RedeemedSuccess : Signal() {
        override fun toString() = "RedeemedSuccess"
    }
}
