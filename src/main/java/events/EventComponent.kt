/*
 * Process-wide holder for the event component, set through setInstance (assignInstance from Java).
 */
package events

interface EventComponent {

    companion object {
        lateinit var instance: EventComponent
        @JvmName("assignInstance") fun setInstance(value: EventComponent) { instance = value }
        fun get(): EventComponent = instance
        fun holder(): EventComponent = instance
    }
}
