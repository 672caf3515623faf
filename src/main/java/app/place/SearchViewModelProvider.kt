/*
 * Lets a holder hand out its SearchViewModel to code that only knows this interface.
 */
package app.place

interface SearchViewModelProvider {
    fun getSearchViewModel(): SearchViewModel
}
