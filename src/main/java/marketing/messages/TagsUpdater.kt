package marketing.messages

/**
 * Functional interface whose suspending method takes message IDs as an Iterable of strings.
 */
fun interface TagsUpdater {
    suspend fun deleteMessages(messageIds: Iterable<String>)
}
