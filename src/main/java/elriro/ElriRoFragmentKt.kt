/*
 * Creates a new ElriRoFragment, typed as its BaseBindingFragment base.
 */
package elriro

import com.dormeria.ui.screens.BaseBindingFragment

fun create(): BaseBindingFragment<*> = ElriRoFragment()
