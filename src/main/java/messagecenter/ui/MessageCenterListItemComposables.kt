/*
 * Stores two reusable lambdas that only call F() when their flag test holds and v() is true;
 * otherwise lambda1 calls ListItemBackgroundPreview and lambda2 runs only its optional n_2.V and
 * n_2.U calls.
 */
package messagecenter.ui

import n0.l_2
import n0.n_2
import u0.c_2
import w.l0_2

@Suppress("ObjectPropertyNaming")
internal object MessageCenterListItemComposables {
    @JvmField
    val lambda1: (l0_2, l_2?, Int) -> Unit = c_2.c(
        -715901801,
        false,
        object : (l0_2, l_2?, Int) -> Unit {
            override fun invoke(swipeToDismissScope: l0_2, cancellation: l_2?, it2: Int) {
                // The !! throws if cancellation is null and it2 and 81 equals 16, e.g. it2 = 16;
                // for it2 = 0 the check short-circuits and null reaches ListItemBackgroundPreview.
                if (it2 and 81 != 16 || !cancellation!!.v()) {
                    if (n_2.K()) {
                        n_2.V(
                            -715901801,
                            it2,
                            -1,
                            "com.dormeria.feature.messagecenter.ui.ComposableSingletons\$MessageCenterListItemKt.lambda-1.<anonymous> (MessageCenterListItem.kt:90)",
                        )
                    }
                    ListItemBackgroundPreview(cancellation, 0)
                    if (n_2.K()) {
                        n_2.U()
                    }
                } else {
                    cancellation.F()
                }
            }
        },
    )

    @JvmField
    val lambda2: (l_2?, Int) -> Unit = c_2.c(
        -517314128,
        false,
        object : (l_2?, Int) -> Unit {
            override fun invoke(cancellation: l_2?, it: Int) {
                // For it = 2 with v() true only F() runs; any it whose bits under 11 differ from 2
                // reaches the n_2 calls, and nothing else runs.
                if (it and 11 != 2 || !cancellation!!.v()) {
                    if (n_2.K()) {
                        n_2.V(
                            -517314128,
                            it,
                            -1,
                            "com.dormeria.feature.messagecenter.ui.ComposableSingletons\$MessageCenterListItemKt.lambda-2.<anonymous> (MessageCenterListItem.kt:165)",
                        )
                    }
                    if (n_2.K()) {
                        n_2.U()
                    }
                } else {
                    cancellation.F()
                }
            }
        },
    )
}
