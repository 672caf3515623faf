/*
 * Keeps a Boolean preference for whether the slide was shown; shouldDemonstrateSlide negates it,
 * so it stays true until markSlideDemonstrated runs.
 */
package app.messages

import app.preferences.Preference

class SharedPreferencesSlideDemonstrationTracker(
    private val hasDemonstratedSlide: Preference<Boolean>
) : SlideDemonstrationTracker {
    override fun markSlideDemonstrated() {
        hasDemonstratedSlide.value = true
    }

    override fun shouldDemonstrateSlide(): Boolean {
        return !hasDemonstratedSlide.value
    }
}
