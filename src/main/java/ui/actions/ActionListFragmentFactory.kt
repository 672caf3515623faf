/*
 * Creates a new ActionListFragment on each call and exposes it only as a plain Fragment.
 */
package ui.actions

import androidx.fragment.app.Fragment

object ActionListFragmentFactory { fun create(): Fragment = ActionListFragment() }
