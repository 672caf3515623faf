/*
 * Top-level function that returns a new MessageCenterFragment with no arguments.
 */
package messagecenter.ui

import androidx.fragment.app.Fragment

fun newInstance(): Fragment = MessageCenterFragment()
