package io

/**
 * The tip prompt of the loaded ride has been shown.
 */
object TipShown
