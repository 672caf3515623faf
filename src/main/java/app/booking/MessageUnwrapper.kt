/*
 * Unwraps an optional text, using TextRef.EMPTY when it is empty.
 */
package app.booking

import text.TextRef
import optional.orNull
import java.util.Optional

internal object MessageUnwrapper : (Optional<TextRef>) -> TextRef by ({ it.orNull() ?: TextRef.EMPTY })
