/*
 * Top-level factory that builds a new ReferralsPromptFragment with no arguments on each call.
 */
package referrals.prompt

import androidx.fragment.app.Fragment

fun newInstance(): Fragment {
    return ReferralsPromptFragment()
}
