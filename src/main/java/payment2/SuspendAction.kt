/*
 * Defines a parameterless suspending action that is called with function-call syntax.
 */
package payment2

interface SuspendAction {
    suspend operator fun invoke()
}
