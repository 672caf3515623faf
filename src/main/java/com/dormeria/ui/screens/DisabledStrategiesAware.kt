/*
 * Lets a screen list consent strategies to disable; by default, the list is empty.
 */
package com.dormeria.ui.screens

import consent.ConsentStrategy

interface DisabledStrategiesAware {
    val disabledStrategies: List<ConsentStrategy>
        get() = emptyList()
}
