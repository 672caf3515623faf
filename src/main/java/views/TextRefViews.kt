/*
 * Extension that sets a non-null TextRef on a TextView through setTextRef.
 */
package views

import android.widget.TextView
import extensions.setTextRef
import text.TextRef

fun TextView.setTextResource(textRef: TextRef) = setTextRef(textRef)
