package app.paypal

import androidx.lifecycle.SavedStateHandle

/**
 * Keeps a reference to the saved state handle.
 */
class HandleHolder(val handle: SavedStateHandle)
