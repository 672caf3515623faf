package io

import text.TextRef

/**
 * A ride event that carries a text for the map's marker.
 */
interface TextRefHolder {
    val text: TextRef
}
