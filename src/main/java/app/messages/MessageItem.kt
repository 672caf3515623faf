package app.messages

/**
 * Display state of one message row, with the commands to send on swipe and on long press;
 * isVisible and isSelected mirror visible and selected.
 */
data class MessageItem(
    val id: String,
    val visible: Boolean,
    val selected: Boolean,
    val isRead: Boolean,
    val title: String,
    val sentTime: String,
    val demonstrateSlide: Boolean,
    val swipeEvent: MessageCommand,
    val longPressEvent: MessageCommand,
) {
    val isVisible: Boolean get() = visible
    val isSelected: Boolean get() = selected
}
