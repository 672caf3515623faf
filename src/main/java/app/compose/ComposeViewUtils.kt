/*
 * Builds a ComposeView for a fragment and installs the given composable inside ScreenContainer, so
 * every fragment screen gets the same theme and background surface; the overload taking a fragment
 * forwards with the default modifier.
 */
package app.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

fun Fragment.createFragmentComposeView(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
): View = ComposeView(requireContext()).setScreenContent(modifier, content)

fun createFragmentComposeView(fragment: Fragment, content: @Composable () -> Unit): View =
    fragment.createFragmentComposeView(content = content)

fun ComposeView.setScreenContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
): ComposeView {
    setContent {
        ScreenContainer(modifier, content)
    }
    return this
}
