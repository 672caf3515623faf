package app.navigation

import androidx.fragment.app.Fragment

fun Fragment.getNavigator(): Navigator = navigator
