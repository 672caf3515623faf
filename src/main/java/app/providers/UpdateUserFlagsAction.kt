/*
 * Declares the suspending action that updates user flags, reporting only Success or Error without
 * further detail.
 */
package app.providers

interface UpdateUserFlagsAction {
    /**
     * Update users flags
     */
    suspend operator fun invoke(
        userFlags: UserFlags,
    ): UpdateUserFlagsResult

    sealed class UpdateUserFlagsResult {
        data object Success : UpdateUserFlagsResult()
        data object Error : UpdateUserFlagsResult()
    }
}
