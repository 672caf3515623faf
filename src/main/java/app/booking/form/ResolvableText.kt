/*
 * Models a text whose string comes from an Android resource and is filled in later. Each variant
 * holds a resource id with a default value, plus a resolved string. resolve looks the id up in a
 * Context and returns a copy carrying the result, leaving the original unchanged.
 */
package app.booking.form

import android.content.Context
import resources.StringRes

internal sealed class ResolvableText {

    internal abstract fun resolve(context: Context): ResolvableText

    internal data class FallbackText(private val resId: Int = StringRes.fallbackText, val resolvedString: String = "") : ResolvableText() {
        override fun resolve(context: Context): ResolvableText {
            return copy(resolvedString = context.getString(resId))
        }

        /**
         * Returns only the resolved string, so an instance that has not been resolved prints as
         * empty. Because these are data classes, resolved and unresolved copies are also unequal.
         */
        override fun toString(): String {
            return resolvedString
        }
    }

    internal data class ResourceText(private val resId: Int = StringRes.resourceText, val resolvedString: String = "") : ResolvableText() {
        override fun resolve(context: Context): ResolvableText {
            return copy(resolvedString = context.getString(resId))
        }

        override fun toString(): String {
            return resolvedString
        }
    }

    internal data class PlainText(private val resId: Int = StringRes.plainText, val resolvedString: String = "") : ResolvableText() {
        override fun resolve(context: Context): ResolvableText {
            return copy(resolvedString = context.getString(resId))
        }

        override fun toString(): String {
            return resolvedString
        }
    }
}
