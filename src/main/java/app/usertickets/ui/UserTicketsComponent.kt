/*
 * Hands out the user-tickets view model that its generated graph builds.
 */
package app.usertickets.ui

interface UserTicketsComponent {
    val viewModel: UserTicketsViewModel
}
