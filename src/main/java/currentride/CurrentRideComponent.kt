/*
 * Global slot for the current ride action; get fails with lateinit until setInstance has assigned
 * it.
 */
package currentride

interface CurrentRideComponent {
    val getCurrentRideAction: GetCurrentRideAction

    companion object {
        lateinit var instance: CurrentRideComponent
        @JvmName("assignInstance") fun setInstance(value: CurrentRideComponent) { instance = value }
        fun get(): CurrentRideComponent = instance
    }
}
