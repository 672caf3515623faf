/*
 * Bundles the enter, exit, pop enter and pop exit animation ids for a fragment transaction. It
 * exposes three shared presets, which are the only instances because both constructors are
 * private.
 */
package app.workflow

import app.navigation.R

data class FragmentAnimations private constructor(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
) {
    private constructor(enter: Int, exit: Int) : this(enter, exit, 0, 0)

    companion object {
        private val FORWARD =
            FragmentAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
        // Swaps the push and pop pairs of FORWARD.
        private val REVERSE =
            FragmentAnimations(
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim,
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim
            )
        // An id of 0 means no animation, so only the exit animates; the secondary constructor sets
        // both pop ids to 0.
        private val NONE = FragmentAnimations(0, R.anim.nav_default_pop_exit_anim)

        fun none() = NONE

        fun forward() = FORWARD

        fun reverse() = REVERSE
    }
}
