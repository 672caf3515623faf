package app.navigation

import androidx.fragment.app.Fragment

internal fun Fragment.getNavigator(): Navigator = navigator
