/*
 * Declares an empty singleton object with no members or state.
 */
package io

internal object SharedInstance {}
