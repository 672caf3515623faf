package editname

import androidx.fragment.app.Fragment

/**
 * Builds a new edit-name fragment; EditNameFragmentFactory.create delegates to this function.
 */
fun createEditNameFragment(): Fragment = EditNameFragment()

object EditNameFragmentFactory {
    fun create(): Fragment = createEditNameFragment()
}
