/*
 * Builds the help screen's Knot state machine. It starts in Initial, and a single suspend event
 * calls loadData and emits Initialized. The reducer maps Initialized to Loaded with that data and
 * no side effects.
 */
package help.base

import app.knot.suspendSource as suspendEvent
import de.halfbit.knot3.Knot as BookingKnot
import de.halfbit.knot3.knot

fun createHelpKnot(loadData: BaseHelpDataLoader): BookingKnot<HelpViewState, HelpState> =
    createKnot(loadData)

private fun createKnot(loadData: BaseHelpDataLoader): BookingKnot<HelpViewState, HelpState> =
    knot {
        state {
            initial = HelpViewState.Initial
        }

        events {
            suspendEvent { HelpState.Initialized(loadData()) }
        }

        changes {
            reduce { change ->
                when (change) {
                    is HelpState.Initialized -> HelpViewState.Loaded(change.data).only
                }
            }
        }
    }
