/*
 * Snackbar helpers for activities, fragments and plain views that all lead to createSnackbar. It
 * resolves the TextRef message, wires an optional action that dismisses and then calls back, caps
 * the message lines and sets an anchor. An activity attaches its snackbar to its HostViewProvider
 * view if it has one, otherwise to the window content view. makeCustomSnackbar instead shows an
 * empty top-positioned bar that carries a caller's view. The other helpers return the bar unshown,
 * except the last overload when its show flag is set.
 */
package ui.bottomsheet

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import resources.StringRes
import text.TextRef
import ui.R

/**
 * The defaults give an indefinite bar with a dismiss action, swiping allowed and at most two
 * lines.
 */
fun Activity.makeSnackbar(
    text: TextRef,
    anchorView: View? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.fromResource(StringRes.dismiss),
    onAction: (() -> Unit)? = null,
    swipeToDismiss: Boolean = true,
    maxLines: Int = 2,
): Snackbar {
    val view = if (this is HostViewProvider) hostView else findContentView()
    return view.makeSnackbarForView(
        text = text,
        anchorView = anchorView,
        duration = duration,
        actionText = actionText,
        onAction = onAction,
        swipeToDismiss = swipeToDismiss,
        maxLines = maxLines
    )
}

/**
 * Returns null when view is null. By default view is the fragment's own view, which is null before
 * its view is created and after it is destroyed.
 */
fun Fragment.makeSnackbarForFragment(
    text: TextRef,
    view: View? = this.view,
    anchorView: View? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.fromResource(StringRes.dismiss),
    onAction: (() -> Unit)? = null,
    swipeToDismiss: Boolean = true,
    maxLines: Int = 2,
): Snackbar? {
    return view?.let {
        it.makeSnackbarForView(
            text = text,
            anchorView = anchorView,
            duration = duration,
            actionText = actionText,
            onAction = onAction,
            swipeToDismiss = swipeToDismiss,
            maxLines = maxLines
        )
    }
}

fun View.makeSnackbarForView(
    text: TextRef,
    anchorView: View?,
    duration: Int,
    actionText: TextRef?,
    onAction: (() -> Unit)?,
    swipeToDismiss: Boolean,
    maxLines: Int,
): Snackbar {
    return createSnackbar(
        duration = duration,
        text = text,
        actionText = actionText,
        onAction = onAction,
        anchorView = anchorView,
        swipeToDismiss = swipeToDismiss,
        maxLines = maxLines
    )
}

private fun Context.resolveColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes, null)
}

/**
 * The !! turns a missing content view into an exception.
 */
private fun Activity.findContentView(): View {
    return window
        .decorView
        .findViewById<View>(android.R.id.content)!!
}

/**
 * Both casts expect Material's snackbar layout with a snackbar_text view; any other layout throws
 * ClassCastException.
 */
private fun Snackbar.findMessageView(): TextView {
    return (view as Snackbar.SnackbarLayout)
        .findViewById<View>(R.id.snackbar_text) as TextView
}

private fun View.createSnackbar(
    duration: Int,
    text: TextRef,
    actionText: TextRef?,
    onAction: (() -> Unit)?,
    anchorView: View?,
    swipeToDismiss: Boolean,
    maxLines: Int,
): Snackbar {
    val context = context

    return Snackbar.make(
        this,
        /* text = */ text.resolve(context),
        /* duration = */ duration,
    ).apply {
        setupDismissAction(actionText, onAction, swipeToDismiss)
        // Limiting the max lines of text displayed
        (findMessageView()).setMaxLines(maxLines)
        // With an anchor set, the bar appears above anchorView rather than at the bottom of its
        // parent.
        anchorView?.let { setAnchorView(it) }
    }
}

private fun Snackbar.setupDismissAction(
    actionText: TextRef?,
    onAction: (() -> Unit)?,
    swipeToDismiss: Boolean
) {
    // Clicking the action dismisses the Snackbar and then invokes onAction
    if (actionText != null) {
        // When actionText is null, no button is added and onAction is never called.
        setAction(actionText.resolve(context)) { view -> onDismissClick(view, onAction) }
        // Setting the action text color
        setActionTextColor(context.resolveColor(R.color.action_button_text))
        // `null` removes the background of the action button
        view.findViewById<Button>(R.id.snackbar_action)?.background = null
    }

    // NoSwipeBehavior is a single object, so one instance serves every bar that cannot be swiped
    // away.
    if (!swipeToDismiss) {
        // Prevents the default swipe-to-dismiss gesture
        setBehavior(NoSwipeBehavior)
    }
}

/**
 * view is unused; it is here only to match the click-listener signature.
 */
private fun Snackbar.onDismissClick(view: View, onAction: (() -> Unit)?) {
    dismiss()

    onAction?.invoke()
}

fun Activity.makeCustomSnackbar(customView: View): Snackbar {
    val contentView = findContentView()

    // The empty text and indefinite duration leave only the custom view visible, and the bar stays
    // until something dismisses it.
    return Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE).apply {
        // Hide the text
        val snackbarLayout = view as Snackbar.SnackbarLayout
        val textView: TextView = findMessageView()
        textView.visibility = View.INVISIBLE

        // Adjust position to the top
        val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
        // Setting TOP gravity relies on the content view laying out its children as a FrameLayout;
        // the cast above throws otherwise.
        params.gravity = Gravity.TOP
        snackbarLayout.layoutParams = params

        // Remove all paddings around the custom layout
        snackbarLayout.setPadding(0, 0, 0, 0)

        // Give background color
        snackbarLayout.setBackgroundColor(this@makeCustomSnackbar.resolveColor(android.R.color.transparent))

        // Add the custom view
        snackbarLayout.addView(customView, 0)

        show()
    }
}

/**
 * Overload that takes the fragment as an argument. It always uses the fragment's own view, with no
 * anchor, swiping allowed and two lines.
 */
fun makeSnackbarForFragment(
    fragment: Fragment,
    text: TextRef,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.fromResource(StringRes.dismiss),
    action: (() -> Unit)? = null,
): Snackbar? = fragment.makeSnackbarForFragment(text = text, duration = duration, actionText = actionText, onAction = action)

/**
 * Same as above, but shows the bar when show is true. The bar is returned either way, or null when
 * the fragment has no view.
 */
fun makeSnackbarForFragment(
    fragment: Fragment,
    message: TextRef,
    duration: Int,
    actionLabel: TextRef?,
    actionCallback: (() -> Unit)?,
    show: Boolean,
): Snackbar? = makeSnackbarForFragment(fragment, message, duration, actionLabel, actionCallback)?.also { if (show) it.show() }
