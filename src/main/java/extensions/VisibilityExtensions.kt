/*
 * Maps a visibility flag onto views; the FAB variant uses the FAB's animated show and hide.
 */
package extensions

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setFabVisibility(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.setProgressBarVisibility(visible: Boolean) = setVisible(visible)
