/*
 * Keeps four stored lambdas, each built once by c_2.c with its own integer key and cast to (l_2,
 * Int) -> Unit. Three render one text from a string resource through n3_2.b, differing only in
 * resource, modifier and style; the fourth renders searchStateContent with fixed sample search
 * results. All share one shape: when i masked with 0xb equals 2 and l.v() is true, only l.F()
 * runs; otherwise the body runs between an n_2.V call and an n_2.U call, each guarded by n_2.K().
 */
package search.ui

import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.e_2
import app.map.Coordinate
import g0.n3_2
import g0.r1_2
import location.LocationSource as Location
import app.place.Place
import app.place.SearchState
import app.place.Station
import n0.l_2
import n0.n_2
import n2.g_2
import resources.StringRes
import ride.search.actions.SearchAction
import u0.c_2
import w1.h_2

// Composable lambdas shared by the search state content and its preview.
object SearchStateContentPreviews {
    /**
     * The key given to c_2.c is the same one passed to n_2.V below, and each lambda keeps that
     * pairing with its own key.
     */
    val lambda_1: (l_2, Int) -> Unit = c_2.c(-401716058, false) { l: l_2, i: Int ->
        if ((i and 0xb) == 2 && l.v()) {
            l.F()
        } else {
            if (n_2.K()) {
                n_2.V(-401716058, i, -1, "com.dormeria.feature.ride.creation.search.ui.components.search.ComposableSingletons\$SearchStateContentKt.lambda-1.<anonymous> (SearchStateContent.kt:147)")
            }
            // Builds the modifier by passing o_2.h(e_2.a_6, ...) to l_2.m together with g_2.k(12);
            // lambda_2 and lambda_3 pass null in this slot instead.
            val modifier = androidx.compose.foundation.layout.l_2.m(
                o_2.h(e_2.a_6, 0f, 1, null),
                0f,
                0f,
                0f,
                g_2.k(12),
                7,
                null
            )
            // The text style is read through r1_2.a.c(l, r1_2.b) and then .l(); the other two text
            // lambdas pass null where this one passes the style.
            val style = r1_2.a.c(l, r1_2.b).l()
            n3_2.b(
                h_2.c(StringRes.primaryText, l, 0),
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                l,
                48,
                0,
                65532
            )
            // Mirrors the guarded n_2.V call at the top, so the two calls bracket the text call.
            if (n_2.K()) {
                n_2.U()
            }
        }
    } as (l_2, Int) -> Unit
    /**
     * Same shape as lambda_3 but reads StringRes.secondaryText; both pass no modifier and no
     * style, leaving only the resource to tell them apart.
     */
    val lambda_2: (l_2, Int) -> Unit = c_2.c(950009387, false) { l: l_2, i: Int ->
        if ((i and 0xb) == 2 && l.v()) {
            l.F()
        } else {
            if (n_2.K()) {
                n_2.V(950009387, i, -1, "com.dormeria.feature.ride.creation.search.ui.components.search.ComposableSingletons\$SearchStateContentKt.lambda-2.<anonymous> (SearchStateContent.kt:162)")
            }
            // The trailing integers here are 0, 0 and 131070, against 48, 0 and 65532 in lambda_1,
            // whose modifier and style slots are filled.
            n3_2.b(
                h_2.c(StringRes.secondaryText, l, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                l,
                0,
                0,
                131070
            )
            if (n_2.K()) {
                n_2.U()
            }
        }
    } as (l_2, Int) -> Unit
    /**
     * Renders StringRes.primaryText like lambda_1, but without its modifier and style.
     */
    val lambda_3: (l_2, Int) -> Unit = c_2.c(-1872679316, false) { l: l_2, i: Int ->
        if ((i and 0xb) == 2 && l.v()) {
            l.F()
        } else {
            if (n_2.K()) {
                n_2.V(-1872679316, i, -1, "com.dormeria.feature.ride.creation.search.ui.components.search.ComposableSingletons\$SearchStateContentKt.lambda-3.<anonymous> (SearchStateContent.kt:165)")
            }
            n3_2.b(
                h_2.c(StringRes.primaryText, l, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                l,
                0,
                0,
                131070
            )
            if (n_2.K()) {
                n_2.U()
            }
        }
    } as (l_2, Int) -> Unit
    /**
     * Feeds searchStateContent fixed sample data instead of live search output.
     */
    val lambda_4: (l_2, Int) -> Unit = c_2.c(24156428, false) { l: l_2, i: Int ->
        if ((i and 0xb) == 2 && l.v()) {
            l.F()
        } else {
            if (n_2.K()) {
                n_2.V(24156428, i, -1, "com.dormeria.feature.ride.creation.search.ui.components.search.ComposableSingletons\$SearchStateContentKt.lambda-4.<anonymous> (SearchStateContent.kt:200)")
            }
            // The sample holds two places and two stations under SearchType.General; both places
            // share the id "placeId", and both stations share their texts and Coordinate(100.0,
            // 200.0), differing only in the London and Paris labels, while the SearchAction
            // handler ignores every action it receives.
            searchStateContent(
                SearchState.SearchResults(
                    listOf(
                        Place(
                            "placeId",
                            "Main text 1",
                            "Sub text 1",
                            true
                        ), Place(
                            "placeId",
                            "Main text 2",
                            "Sub text 2",
                            true
                        )
                    ),
                    listOf(
                        Station(
                            "Main text 2",
                            "Sub text 2",
                            Location.LocationSelection(
                                Coordinate(100.0, 200.0),
                                "London"
                            )
                        ), Station(
                            "Main text 2",
                            "Sub text 2",
                            Location.LocationSelection(
                                Coordinate(100.0, 200.0),
                                "Paris"
                            )
                        )
                    ),
                    SearchState.SearchResults.SearchType.General
                ),
                { _: SearchAction -> },
                null,
                l,
                56,
                4
            )
            // Closes the guarded n_2.V call opened at the top of this body.
            if (n_2.K()) {
                n_2.U()
            }
        }
    } as (l_2, Int) -> Unit
}
