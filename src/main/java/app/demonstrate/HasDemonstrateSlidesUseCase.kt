/*
 * Answers the query by returning the tracker's shouldDemonstrateSlide result unchanged, suspending
 * meanwhile.
 */
package app.demonstrate

import app.messages.SlideDemonstrationTracker

class HasDemonstrateSlidesUseCase(
    private val demonstrateSlideRepository: SlideDemonstrationTracker,
) : HasDemonstrateSlidesAction {

    override suspend fun invoke(): Boolean = demonstrateSlideRepository.shouldDemonstrateSlide()
}
