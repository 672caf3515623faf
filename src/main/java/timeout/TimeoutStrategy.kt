package timeout

/**
 * What happens when the app comes back after a long time away; the host activity holds it for as
 * long as it lives.
 */
interface TimeoutStrategy
