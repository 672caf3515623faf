/*
 * Buffers commands on the main thread until a delegate is set, then forwards them in arrival
 * order; flush drains the buffer once setDelegate has supplied a handler.
 */
package app.workflow

import app.workflow.CommandHandler.Command

class PendingCommandQueue(
    private val isMainThread: () -> Boolean
) : CommandHandler {
    private var delegate: CommandHandler? = null
    private val pending = mutableListOf<Command>()

    override fun handleCommand(command: Command) = enqueue(command)

    fun enqueue(command: Command? = null) {
        check(isMainThread())
        command?.let(pending::add)
        delegate?.let { handler ->
            pending.removeAll {
                handler.handleCommand(it)
                true
            }
        }
    }

    fun submit(command: Command) = enqueue(command)

    fun flush() = enqueue()

    fun setDelegate(handler: CommandHandler?) {
        delegate = handler
    }
}
