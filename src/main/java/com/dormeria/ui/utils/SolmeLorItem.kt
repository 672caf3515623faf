/*
 * Pairs a text label with the callback that showSimpleListDialog runs on tap.
 */
package com.dormeria.ui.utils

import text.TextRef

data class SolmeLorItem(val text: TextRef, val callback: () -> Unit)
