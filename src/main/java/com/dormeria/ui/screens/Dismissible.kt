/*
 * Declares one check for whether the implementer can currently be dismissed.
 */
package com.dormeria.ui.screens

interface Dismissible {
    fun isDismissible(): Boolean
}
