package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import extensions.hideKeyboard
import fragments.FragmentUtils

fun FragmentManager.findTopFragment() = FragmentUtils.findTopFragment(this)

fun FragmentManager.findRootFragment() = FragmentUtils.findRootFragment(this)

// The screen is about to be covered or shown again: its open keyboard goes away first.
fun Fragment.prepareForPush() {
    view?.hideKeyboard()
}

fun Fragment.prepareForPopToRoot() {
    view?.hideKeyboard()
}
