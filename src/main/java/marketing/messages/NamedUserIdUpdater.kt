/*
 * One suspending call taking a non-null named user ID string.
 */
package marketing.messages

internal fun interface NamedUserIdUpdater {
    suspend fun setNamedUserId(namedUserId: String)
}
