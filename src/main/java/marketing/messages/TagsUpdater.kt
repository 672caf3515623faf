package marketing.messages

internal fun interface TagsUpdater {
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend fun updateTags(tags: Iterable<String>)
}
