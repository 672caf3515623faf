/*
 * Resolves each item's text with a Context into an array, keeping list order.
 */
package solmelor

import android.content.Context

fun List<SolmeLorItem>.toStringArray(context: Context) = map { it.text }.map { it.resolve(context) }.toTypedArray()
