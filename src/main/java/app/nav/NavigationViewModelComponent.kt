package app.nav

import app.workflow.WorkflowViewModel

/**
 * Graph of the workflow view model: the start detection, the app link parser and the message
 * centre stream, taken from the holders the builder is given.
 */
interface NavigationViewModelComponent {
    fun viewModel(): WorkflowViewModel.ViewModelFactory
}
