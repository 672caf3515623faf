/*
 * Both the function and the object return a new MissingEmailFragment each call.
 */
package missingemail

import com.dormeria.ui.screens.BaseBindingFragment

fun createMissingEmailFragment(): BaseBindingFragment<*> = MissingEmailFragment()

object MissingEmailFragmentFactory {
    fun create(): BaseBindingFragment<*> = createMissingEmailFragment()
}
