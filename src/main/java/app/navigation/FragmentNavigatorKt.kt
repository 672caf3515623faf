/*
 * Gets a fragment's Navigator from its host activity; this throws if the fragment is detached or
 * if the activity does not implement NavigatorProvider.
 */
package app.navigation

import androidx.fragment.app.Fragment

internal val Fragment.navigator: Navigator
    get() = (requireActivity() as NavigatorProvider).navigator

@JvmName("requireNavigator") fun Fragment.getNavigator(): Navigator = navigator
@JvmName("navigatorOf") fun getNavigator(fragment: Fragment): Navigator = fragment.navigator

fun Fragment.navigator(): Navigator = navigator
