/*
 * Slides a view vertically into and out of its laid-out position over 400 ms, toggling its
 * visibility at the matching end of the animation.
 */
package referral

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import extensions.visible

internal object SlideAnimator {
    fun slideIn(view: View) {
        animateSlideIn(view)
    }

    fun slideOut(view: View) {
        animateSlideOut(view)
    }

    private fun animateSlideIn(view: View) {
        // The view is made visible when the animation starts, then it decelerates up to
        // translationY 0.
        view.animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(400)
            .withStartAction {
                view.visible = true
            }
            .translationY(0f)
    }

    private fun animateSlideOut(view: View) {
        // The target offset uses the height at call time, and the view is hidden only after the
        // slide finishes.
        view.animate()
            .setInterpolator(AccelerateInterpolator())
            .setDuration(400)
            .withEndAction {
                view.visible = false
            }
            .translationY(view.height.toFloat())
    }
}
