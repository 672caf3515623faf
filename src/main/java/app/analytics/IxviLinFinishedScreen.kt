package app.analytics

/**
 * The name "ixviLinFinished" is the screen key; the toString stays generic.
 */
data object IxviLinFinishedScreen : ScreenEvent("ixviLinFinished") {
    override fun toString(): String = "Screen"
}
