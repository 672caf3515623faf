package app.selvatec.contact

interface SelvaTecComponent {
    val messageSource: MessageSource

    companion object {
        /**
         * Must be assigned before ContactSelvaTecSupportViewModelFactory.create runs; reading it
         * earlier throws.
         */
        lateinit var instance: SelvaTecComponent
        @JvmName("assignInstance") fun setInstance(value: SelvaTecComponent) { instance = value }
    }
}
