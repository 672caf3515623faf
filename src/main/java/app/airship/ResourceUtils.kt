/*
 * Helpers for resource lookups and string defaults.
 */
package app.airship

import android.content.Context

/**
 * getIdentifier returns 0 when no resource of that name and type exists in the app's package, so 0
 * is replaced by defaultId.
 */
private fun Context.findResourceId(resourceName: String, resourceType: String, defaultId: Int): Int =
    resources.getIdentifier(resourceName, resourceType, packageName)
        .let { if (it != 0) it else defaultId }

internal fun Context.getResourceIdOrDefault(resourceName: String, resourceType: String, defaultId: Int): Int =
    findResourceId(resourceName, resourceType, defaultId)

/**
 * Null and blank strings both yield default(), which is called only then; e.g. "  " gives
 * default(), while "abc" stays.
 */
internal fun String?.valueOrDefault(default: () -> String): String = orEmpty().ifBlank { default() }
