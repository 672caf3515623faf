/*
 * Reports whether any API error carries either terms-not-accepted code; an empty list gives false.
 */
package app.termsofservice.notaccepted

import api.ErrorCode
import com.dormeria.lib.api.models.ApiErrorBody.ApiError

fun List<ApiError>.containsTermsNotAccepted(): Boolean = any {
    it.code == ErrorCode.CURRENT_TERMS_NOT_ACCEPTED.code || it.code == ErrorCode.TERMS_NOT_ACCEPTED.code
}
