/*
 * Composable shorthand that resolves a TextRef to its display string through textRef().
 */
package textui

import androidx.compose.runtime.Composable
import text.TextRef
import textref.compose.textRef

@Composable
fun TextRef.text(): String = textRef()
