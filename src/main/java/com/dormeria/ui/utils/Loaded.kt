package com.dormeria.ui.utils

/**
 * Represents a successful load with a result of type [T].
 */
data class Loaded<T>(val value: T) : SealedHelper<T>()
