/*
 * Keeps two shared function values, each built once by passing a fixed number, false and one of
 * the nested objects below to u0.c_2.c. The first, typed (r2_2, l_2, Int) -> Unit, is built from
 * HostContent, which passes its r2_2 argument on to q2_2.b. The second is built from
 * PreviewContent, which makes a fixed SearchResultState and hands it to CreditsViewAction.Content
 * together with a handler that drops every action. Both objects read their Int argument as bit
 * flags to choose between calling composer.F() and doing their work.
 */
package ride.search.actions

import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import g0.q2_2
import g0.r2_2
import app.map.Coordinate
import model.SearchState.SearchResultState
import model.SearchState.SearchResultState.Entry.DestinationLocation
import model.SearchState.SearchResultState.Entry.FavoriteLocation
import model.SearchState.SearchResultState.Entry.HomeEntry
import model.SearchState.SearchResultState.Entry.PickupLocation
import model.SearchState.SearchResultState.LocationSearchSource
import n0.l_2
import n0.n_2
import location.LocationSource

object SearchContentSingletons {
    /**
     * The field is mutable and exposed to Java as a plain static field, and its number matches the
     * one HostContent later passes to n_2.V.
     */
    @JvmField
    var lambda1: (r2_2, l_2, Int) -> Unit = u0.c_2.c(-746796729, false, HostContent)

    @JvmField
    var lambda2: (l_2, Int) -> Unit = u0.c_2.c(1585512464, false, PreviewContent)

    /**
     * Returns whatever lambda1 holds at call time, so a reassignment of the field shows through
     * here.
     */
    fun getLambda1(): (r2_2, l_2, Int) -> Unit = lambda1

    object HostContent : (r2_2, l_2, Int) -> Unit {
        override fun invoke(hostState: r2_2, composer: l_2, changed: Int) {
            var i = changed
            // When the bits under mask 14 are all clear, the flag for hostState is filled in from
            // composer.S(hostState): 4 if it returns true, 2 if false. For example, changed 0
            // becomes 4 or 2.
            if ((i and 14) == 0) {
                i = i or if (composer.S(hostState)) 4 else 2
            }
            // Skips when nothing changed and the composer allows it
            if ((i and 91) == 18 && composer.v()) {
                composer.F()
            } else {
                if (n_2.K()) {
                    n_2.V(-746796729, i, -1, "com.dormeria.feature.ride.creation.search.ui.ComposableSingletons\$SearchContentKt.lambda-1.<anonymous> (SearchContent.kt:93)")
                }
                // Only the bits under mask 14 are passed on, so with i = 20 the call receives 4.
                q2_2.b(hostState, null, null, composer, i and 14, 6)
                // Paired with the n_2.V call above, under the same n_2.K() check.
                if (n_2.K()) {
                    n_2.U()
                }
            }
        }
    }

    // Shows the search content with sample data
    object PreviewContent : (l_2, Int) -> Unit {
        /**
         * This is the instance handed below to CreditsViewAction.Content as its action handler.
         */
        object EmptyClickHandler : (SearchAction) -> Unit {
            // Actions are ignored here
            override fun invoke(action: SearchAction) {
            }
        }

        override fun invoke(composer: l_2, changed: Int) {
            var i = changed
            // Mask 11 keeps bits 1, 2 and 8, and only the value 2 among them lets composer.v()
            // decide whether to call composer.F(). For example, changed 2 or 6 both give 2.
            if ((i and 11) == 2 && composer.v()) {
                composer.F()
            } else {
                if (n_2.K()) {
                    n_2.V(1585512464, i, -1, "com.dormeria.feature.ride.creation.search.ui.ComposableSingletons\$SearchContentKt.lambda-2.<anonymous> (SearchContent.kt:161)")
                }
                // The sample state holds three identical home entries, two pickups, two
                // destinations, three favorites, all four search sources and a default
                // SavedAddresses, with a final false. Every location points at coordinate (1.0,
                // 2.0) labelled Tokyo.
                val searchResultState = SearchResultState(
                    listOf(
                        HomeEntry("3", "Real place", "Not really, honestly"),
                        HomeEntry("3", "Real place", "Not really, honestly"),
                        HomeEntry("3", "Real place", "Not really, honestly")
                    ),
                    listOf(
                        PickupLocation(
                            "Tokyo",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        ),
                        PickupLocation(
                            "London",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        )
                    ),
                    listOf(
                        DestinationLocation(
                            "Paris",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        ),
                        DestinationLocation(
                            "London",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        )
                    ),
                    listOf(
                        FavoriteLocation(
                            "Berlin",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        ),
                        FavoriteLocation(
                            "Mainz",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        ),
                        FavoriteLocation(
                            "Frankfurt",
                            "Triskana bearita",
                            LocationSource.LocationSelection(Coordinate(1.0, 2.0), "Tokyo"),
                        )
                    ),
                    setOf(
                        LocationSearchSource.Map(),
                        LocationSearchSource.Recent(),
                        LocationSearchSource.Favorite(),
                        LocationSearchSource.Home()
                    ),
                    SavedAddresses(),
                    false
                )
                // Passes Lounge.Arrival, an empty string, a flow that emits nothing and the no-op
                // handler, so any action raised here is dropped.
                CreditsViewAction.Content(searchResultState, Lounge.Arrival, "", kotlinx.coroutines.flow.emptyFlow(), EmptyClickHandler, composer, 29112)
                if (n_2.K()) {
                    n_2.U()
                }
            }
        }
    }
}
