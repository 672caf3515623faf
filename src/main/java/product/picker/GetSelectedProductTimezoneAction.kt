/*
 * Contract for a one-shot suspending lookup of the selected product's time zone, failing as Error.
 */
package product.picker

import java.time.ZoneId

interface GetSelectedProductTimezoneAction {

    sealed class GetSelectedProductTimezoneResult {
        data object Error : GetSelectedProductTimezoneResult()
        data class Success(val timezone: ZoneId) : GetSelectedProductTimezoneResult()
    }

    suspend operator fun invoke(): GetSelectedProductTimezoneResult
}
