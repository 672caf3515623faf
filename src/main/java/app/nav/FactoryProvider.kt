/*
 * Single-method functional interface that supplies a WorkflowViewModel.ViewModelFactory on demand.
 */
package app.nav

import app.workflow.WorkflowViewModel

internal fun interface FactoryProvider {

    fun getFactory(): WorkflowViewModel.ViewModelFactory
}
