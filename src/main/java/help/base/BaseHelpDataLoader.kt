/*
 * One suspending call that yields BaseHelpData; operator invoke lets callers write loader().
 */
package help.base

fun interface BaseHelpDataLoader {
    suspend operator fun invoke(): BaseHelpData
}
