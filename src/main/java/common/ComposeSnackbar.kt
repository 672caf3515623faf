package common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar
import ui.bottomsheet.HostViewProvider

/**
 * Shows an indefinite snackbar whose whole content is the given compose view; the caller sets the
 * content and dismisses it.
 */
fun Activity.composeSnackbar(composeView: ComposeView): Snackbar {
    val parent = if (this is HostViewProvider) hostView else findViewById<View>(android.R.id.content)!!
    val snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE)
    val layout = snackbar.view as ViewGroup
    layout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    layout.setPadding(0, 0, 0, 0)
    layout.removeAllViews()
    layout.addView(
        composeView,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
    snackbar.show()
    return snackbar
}
