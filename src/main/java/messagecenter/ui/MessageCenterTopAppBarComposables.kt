/*
 * Stores two reusable lambdas with the same body: unless it2 and 11 equals 2 and v() is true,
 * which only calls F(), each passes the selectAll icon from e_2.d, the "Select all" string and the
 * theme's icon colour to k1_2.a.
 */
package messagecenter.ui

import icons.Icons as MessageIcons
import colortheme.getThemeColors
import g0.k1_2
import n0.l_2
import n0.n_2
import u0.c_2
import w1.e_2

@Suppress("ObjectPropertyNaming")
internal object MessageCenterTopAppBarComposables {
    @JvmField
    val lambda1: (l_2, Int) -> Unit = c_2.c(
        957876664,
        false,
    ) { it: l_2, it2: Int ->
        if (it2 and 11 != 2 || !it.v()) {
            if (n_2.K()) {
                n_2.V(
                    957876664,
                    it2,
                    -1,
                    "com.dormeria.feature.messagecenter.ui.ComposableSingletons\$MessageCenterTopAppBarKt.lambda-1.<anonymous> (MessageCenterTopAppBar.kt:74)",
                )
            }
            // The arguments here, including the constants 56 and 4, match those in lambda2, so the
            // two lambdas differ only in the keys given to c_2.c and n_2.V.
            k1_2.a(
                e_2.d(
                    MessageIcons.selectAll,
                    it,
                    0,
                ),
                "Select all",
                null,
                getThemeColors(it, 0).iconColor(),
                it,
                56,
                4,
            )
            if (n_2.K()) {
                n_2.U()
            }
        } else {
            // Reached for it2 = 2 or any value such as 6 whose bits under 11 equal 2, and only
            // when v() also returns true.
            it.F()
        }
    }

    @JvmField
    val lambda2: (l_2, Int) -> Unit = c_2.c(
        -263328485,
        false,
    ) { it: l_2, it2: Int ->
        if (it2 and 11 != 2 || !it.v()) {
            if (n_2.K()) {
                n_2.V(
                    -263328485,
                    it2,
                    -1,
                    "com.dormeria.feature.messagecenter.ui.ComposableSingletons\$MessageCenterTopAppBarKt.lambda-2.<anonymous> (MessageCenterTopAppBar.kt:120)",
                )
            }
            k1_2.a(
                e_2.d(
                    MessageIcons.selectAll,
                    it,
                    0,
                ),
                "Select all",
                null,
                getThemeColors(it, 0).iconColor(),
                it,
                56,
                4,
            )
            if (n_2.K()) {
                n_2.U()
            }
        } else {
            it.F()
        }
    }
}
