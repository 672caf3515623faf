package feature

import de.halfbit.knot3.CompositeKnot

/**
 * One part of a screen's state machine: it registers its own primes on the screen's shared knot
 * before the knot is composed.
 */
interface Feature<State : Any> {
    fun register(knot: CompositeKnot<State>)
}
