/*
 * Exposes the discount screen's view model from a dependency graph.
 */
package app.discount.ui

interface PersonalDiscountsComponent {
    val viewModel: PersonalDiscountsViewModel
}
