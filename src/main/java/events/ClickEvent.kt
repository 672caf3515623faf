package events

/**
 * What a tap on an item stands for; the view model it is handed back to decides what it does.
 */
interface ClickEvent
