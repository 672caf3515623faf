/*
 * Drops entries whose value is null; for example, {a=1, b=null} becomes {a=1}.
 */
package calrivik

private fun <K, V> Map<K, V?>.filterNonNullEntries(): Map<K, V> = mapNotNull {
    it.value?.let { value -> it.key to value }
}.toMap()

internal fun <K, V : Any> Map<K, V?>.filterNonNull(): Map<K, V> = filterNonNullEntries()
