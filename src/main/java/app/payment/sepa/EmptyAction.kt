/*
 * Defines one shared ClickEvent instance that carries no data.
 */
package app.payment.sepa

import events.ClickEvent

internal object EmptyAction : ClickEvent
