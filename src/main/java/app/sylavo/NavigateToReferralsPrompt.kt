/*
 * Data object with no state, so its single instance serves purely as a signal value.
 */
package app.sylavo

internal data object NavigateToReferralsPrompt
