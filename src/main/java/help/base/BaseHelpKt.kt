package help.base

import gk.suspendEvent
import ox.BookingKnot
import ox.knot

fun createHelpKnot(loadData: BaseHelpDataLoader): BookingKnot<HelpViewState, HelpState> =
    createKnot(loadData)

private fun createKnot(loadData: BaseHelpDataLoader): BookingKnot<HelpViewState, HelpState> =
    knot {
        state {
            initial(HelpViewState.Initial)
        }

        events {
            suspendEvent { HelpState.Initialized(loadData()) }
        }

        changes {
            reduce { change ->
                when (change) {
                    is HelpState.Initialized -> result(HelpViewState.Loaded(change.data))
                }
            }
        }
    }
