/*
 * Declares an empty sealed class whose type parameter T is covariant.
 */
package com.dormeria.ui.utils

sealed class SealedHelper<out T>
