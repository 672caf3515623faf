/*
 * Lets a screen say whether its drawer layout is enabled; the default is true.
 */
package com.dormeria.ui.screens

interface DrawerLayoutAware {
    val drawerLayoutEnabled: Boolean
        get() = true
}
