/*
 * Carries a TextRef so that a failure can show a user-facing message from resources.
 */
package app.discount.ui

import text.TextRef

class TextRefException(
    val texRef: TextRef
) : Exception()
