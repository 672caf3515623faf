package app.extensions

import androidx.fragment.app.FragmentManager
import fragments.FragmentUtils

fun FragmentManager.findTopFragment() = FragmentUtils.findTopFragment(this)

fun FragmentManager.findRootFragment() = FragmentUtils.findRootFragment(this)
