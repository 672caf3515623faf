package selvatec.addpaymentmethod

/**
 * Page load progress in percent; 0 until the web view reports any.
 */
internal data class AddSelvaTecState(val progress: Int = 0)
