package app.messages

interface SlideDemonstrationTracker {
    /**
     * After this call, shouldDemonstrateSlide is expected to return false.
     */
    fun markSlideDemonstrated()
    /*
     * Should be true the first time this is shown.
     */
    fun shouldDemonstrateSlide(): Boolean
}
