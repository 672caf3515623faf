/*
 * Wraps a non-null address in an ApiEmail with its other fields null; null gives null.
 */
package app.providers

import com.dormeria.lib.api.models.ApiEmail

fun toEmail(email: String?): ApiEmail? {
    return createEmail(email)
}

private fun createEmail(email: String?): ApiEmail? {
    email?.let {
        return ApiEmail(it, null, null, null)
    }
    return null
}
