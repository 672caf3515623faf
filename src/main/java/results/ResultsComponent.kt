package results

import navigation.NavigationComponent

/**
 * The components the host activity reads results from, resolved when first read.
 */
object ResultsComponent {
    val navigationComponent: NavigationComponent
        get() = NavigationComponent.instance
}

fun resultsComponent(): ResultsComponent = ResultsComponent
