/*
 * Models the screen as loading, saving, or ready with editable names.
 */
package editname

sealed interface EditNameState {

    data object LoadingState : EditNameState

    data class SavingState(
        val firstName: String,
        val lastName: String,
    ) : EditNameState

    data class ReadyState(
        val firstName: String,
        val lastName: String,
        val lastSavedFirstName: String = firstName,
        val lastSavedLastName: String = lastName,
    ) : EditNameState {

        /**
         * True only if both names are non-empty and either differs from its saved value; e.g.
         * ReadyState("A","B") with default saved values gives false.
         */
        val hasChanges: Boolean
            get() = firstName.isNotEmpty() &&
                lastName.isNotEmpty() &&
                (firstName != lastSavedFirstName || lastName != lastSavedLastName)
    }
}
