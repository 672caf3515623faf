/*
 * Exposes a factory that returns a new UserTicketsFragment instance.
 */
package feature.usertickets.ui

import androidx.fragment.app.Fragment

fun newInstance(): Fragment = UserTicketsFragment()
