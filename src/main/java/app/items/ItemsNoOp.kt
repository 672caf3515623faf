/*
 * A single shared ClickEvent instance that carries no data.
 */
package app.items

import events.ClickEvent

object ItemsNoOp : ClickEvent
