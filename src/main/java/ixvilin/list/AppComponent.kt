package ixvilin.list

/**
 * Graph of one booking list page; built anew for every view model.
 */
internal interface AppComponent {
    val viewModel: RideListViewModel

    companion object {
        fun builder(): DaggerAppComponent.Builder = DaggerAppComponent.builder()
    }
}
