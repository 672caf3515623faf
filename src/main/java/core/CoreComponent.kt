/*
 * Global slot for time formatting and the time source; setInstance, or assignInstance from Java,
 * must run before get.
 */
package core

import clock.TimeProvider
import timeformat.TimeFormatter

interface CoreComponent {
    val timeFormatter: TimeFormatter
    val timeProvider: TimeProvider

    companion object {
        lateinit var instance: CoreComponent
        @JvmName("assignInstance") fun setInstance(value: CoreComponent) { instance = value }
        fun get(): CoreComponent = instance
    }
}
