/*
 * The vertical edges that a view should fit to the system bar insets.
 */
package app.ui.insets

sealed class FitParams {
    data object Top : FitParams() {

        fun combineWithBottom(bottom: Bottom): FitParams = TopBottom
    }

    data object Bottom : FitParams()

    data object TopBottom : FitParams()
}
