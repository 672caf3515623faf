/*
 * Exposes the terms loading state, one-off error messages and navigation events, plus the accept
 * action.
 */
package app.termsofservice.newterms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.TextRef

interface NewTermsViewModel {
    val state: StateFlow<TermsState>
    val errors: Flow<TextRef>
    val navigationEvents: Flow<Unit>
    fun acceptButtonClicked()
}
