/*
 * Supplies the AreaChecker implementation by always returning the shared AreaContainmentChecker.
 */
package app.ride.creation

class AreaCheckerProvider {
    fun getAreaChecker(): AreaChecker = AreaContainmentChecker
}
