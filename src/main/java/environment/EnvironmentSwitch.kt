package environment

import android.view.View
import androidx.fragment.app.Fragment
import extensions.gone

/**
 * The backend switch is a development aid; this build offers no other environment, so it stays hidden.
 */
fun View.setUpEnvironmentSwitch(fragment: Fragment) {
    gone()
}
