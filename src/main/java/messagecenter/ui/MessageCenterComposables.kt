/*
 * Stores one reusable lambda that calls F() on its second argument or passes its first argument to
 * q2_2.b, wrapped in n_2.V and n_2.U when n_2.K() is true.
 */
package messagecenter.ui

import androidx.compose.ui.Modifier
import g0.q2_2
import g0.r2_2
import n0.l_2
import n0.n_2
import u0.c_2
import w.x0_2

@Suppress("ObjectPropertyNaming")
internal object MessageCenterComposables {
    @JvmField
    val lambda1: (r2_2, l_2, Int) -> Unit = c_2.c(
        -422494726,
        false,
    ) { it: r2_2, cancellation: l_2, it2: Int ->
        var i2 = it2
        // With it2 = 0, i2 becomes 4 or 2 from S(it), so i2 and 91 is never 18 and F() is skipped.
        if (i2 and 14 == 0) {
            i2 = i2 or if (cancellation.S(it)) 4 else 2
        }
        if (i2 and 91 == 18 && cancellation.v()) {
            cancellation.F()
        } else {
            if (n_2.K()) {
                n_2.V(
                    -422494726,
                    i2,
                    -1,
                    "com.dormeria.feature.messagecenter.ui.ComposableSingletons\$MessageCenterContentKt.lambda-1.<anonymous> (MessageCenterContent.kt:58)",
                )
            }
            q2_2.b(it, x0_2.b(Modifier), null, cancellation, i2 and 14, 4)
            if (n_2.K()) {
                n_2.U()
            }
        }
    }
}
