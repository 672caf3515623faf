package app.passenger

import text.TextRef

// A missing text maps to the empty reference.
internal fun String?.toTypeOrDefault(): TextRef =
    if (this != null) TextRef.toType(this) else TextRef.EMPTY
