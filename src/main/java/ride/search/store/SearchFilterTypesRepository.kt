/*
 * The enabled search filter types, offered as a Flow and as a snapshot, and toggled one type at a
 * time.
 */
package ride.search.store

import kotlinx.coroutines.flow.Flow
import search.SearchFilter

public interface SearchFilterTypesRepository {
    public val filters: Flow<Set<SearchFilter.Type>>
    public val filterTypes: Set<SearchFilter.Type>
    public fun updateFilter(
        enabled: Boolean,
        type: SearchFilter.Type,
    )
}
