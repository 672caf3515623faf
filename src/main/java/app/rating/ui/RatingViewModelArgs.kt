package app.rating.ui

import com.dormeria.domain.ride.models.RatingArgs

/**
 * Wraps the screen arguments so the component builder can take them as their own type.
 */
class RatingViewModelArgs(val args: RatingArgs)
