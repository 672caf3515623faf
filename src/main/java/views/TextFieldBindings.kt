/*
 * Exposes setTextRef as a static setter that Java can call and that accepts a null TextRef.
 */
package views

import android.widget.TextView
import extensions.setTextRef
import text.TextRef

object TextFieldBindings {

    @JvmStatic
    fun setText(textView: TextView, text: TextRef?) = textView.setTextRef(text)
}
