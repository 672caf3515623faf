/*
 * Starts and stops location handling, and suspends while it checks whether location is enabled.
 */
package app.ride3

interface LocationControl {
  fun start()
  fun stop()
  suspend fun checkEnabled(): Boolean
}
