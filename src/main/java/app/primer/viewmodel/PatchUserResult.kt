/*
 * Outcome of patchUser when saving the tracking choice.
 */
package app.primer.viewmodel

sealed class PatchUserResult {
    data object Success : PatchUserResult()
    data object Failed : PatchUserResult()
}
