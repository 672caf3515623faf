/*
 * Implemented by activities so that their fragments can reach a Navigator.
 */
package app.navigation

interface NavigatorProvider {
    val navigator: Navigator
}
