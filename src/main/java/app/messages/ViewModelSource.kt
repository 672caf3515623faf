package app.messages

/**
 * This returns the concrete MessageCenterViewModel, so callers need no cast.
 */
interface ViewModelSource {
    fun getViewModel(): MessageCenterViewModel
}
