/*
 * Holds the URL and loading flag in Compose state, so reads during composition trigger
 * recomposition when the values change; loading starts as true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class WebViewState {
    private val url: MutableState<String?> = mutableStateOf(null)
    private val isLoading: MutableState<Boolean> = mutableStateOf(true)
    fun getUrl() = url.value
    fun setUrl(value: String?) {
        url.value = value
    }

    fun getIsLoading() = isLoading.value
    fun setIsLoading(value: Boolean) {
        isLoading.value = value
    }
}
