/*
 * Sets a transaction's four custom animations from a FragmentAnimations and returns the same
 * transaction, so calls can be chained.
 */
package app.workflow

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.applyAnimations(animations: FragmentAnimations) = apply {
    setCustomAnimations(
        animations.enter,
        animations.exit,
        animations.popEnter,
        animations.popExit
    )
}
