/*
 * Implements the clear action by delegating to the tracker's markSlideDemonstrated and suspending
 * until it returns.
 */
package app.demonstrate

import app.messages.SlideDemonstrationTracker

class ClearDemonstrateSlidesUseCase(
    private val demonstrateSlideRepository: SlideDemonstrationTracker,
) : ClearDemonstrateSlidesAction {

    override suspend fun invoke() = demonstrateSlideRepository.markSlideDemonstrated()
}
