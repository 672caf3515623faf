/*
 * Read side of the error message stream that MessageChannel implements.
 */
package app.selvatec.contact

import kotlinx.coroutines.flow.Flow

interface MessageSource {
    val messages: Flow<String>
}
