/*
 * Resolves TextRef values to strings in composables using the current context, and a null input
 * gives null.
 */
package textref.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import text.TextRef

@Composable
fun textRef(textRef: TextRef): String = textRef.resolve(LocalContext.current)

@Composable
fun textRefOrNull(textRef: TextRef?): String? = textRef?.resolve(LocalContext.current)

/**
 * JvmName keeps this extension from clashing with textRef above, which has the same JVM signature.
 */
@Composable
@JvmName("textRefOf")
fun TextRef.textRef(): String = textRef(this)

val TextRef.textRef: String
    @Composable get() = textRef(this)

val TextRef?.textRefOrNull: String?
    @Composable get() = textRefOrNull(this)
