package com.dormeria.ui.utils

/**
 * Represents a load that has not finished yet.
 */
data object Loading : SealedHelper<Nothing>()
