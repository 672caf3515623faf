/*
 * Turns an activity result, given its request code and Intent, into one of two parse outcomes,
 * success or failure; each prints as a single word.
 */
package payment2

import android.content.Intent

interface ResultParser {

    suspend fun parseResult(requestCode: Int, data: Intent): ParseResult

    sealed class ParseResult {

        data object ParseSuccess: ParseResult() {
            override fun toString() = "Success"
        }

        data object ParseFailed: ParseResult() {
            override fun toString() = "Failed"
        }
    }
}
