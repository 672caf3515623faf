package editemail

/**
 * What the edit-email screen shows: the entered address, whether the provider requires one, and
 * whether a load or submit is running.
 */
internal data class EmailState(
    val email: String = "",
    val isEmailRequired: Boolean = true,
    val loading: Boolean = true,
)
