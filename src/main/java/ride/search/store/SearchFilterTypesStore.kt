/*
 * Persists the enabled search filter types as a string set of enum names. A StateFlow is seeded
 * from storage at construction, and each toggle updates it and writes the new set back. The
 * filterTypes snapshot instead decodes storage again on every read. Disabling is refused when only
 * one type remains.
 */
package ride.search.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.logging.Logger
import app.logging.Severity
import app.preferences.Preference
import search.SearchFilter

public class SearchFilterTypesStore(
    persistedValue: Preference<Set<String>>,
) : SearchFilterTypesRepository {

    /**
     * Decodes the stored names with valueOf. An empty stored set yields just LastRides. A single
     * unrecognised name throws, so the whole set falls back to LastRides instead of keeping the
     * valid names.
     */
    private val initialFilterTypes: Set<SearchFilter.Type>
        get() {
            val serialised = storage.value
            return try {
                serialised
                    .map { SearchFilter.Type.valueOf(it) }
                    .ifEmpty { listOf(SearchFilter.Type.LastRides) }
                    .toSet()
            } catch (exception: IllegalArgumentException) {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(
                        this,
                        "Failure mapping string to enum search filter type, defaulting to default set of items.",
                        exception,
                    )
                }
                setOf(SearchFilter.Type.LastRides)
            }
        }

    private fun persist(updatedFilterTypes: Set<SearchFilter.Type>) {
        val serialised = updatedFilterTypes
            .map { it.name }
            .toSet()
        storage.value = serialised
    }

    private val storage = persistedValue
    override val filterTypes get() = initialFilterTypes
    /**
     * storage is assigned just above, so initialFilterTypes can read it while this flow is built.
     */
    private val filtersState = MutableStateFlow(initialFilterTypes)
    override val filters: Flow<Set<SearchFilter.Type>> = filtersState

    override fun updateFilter(
        enabled: Boolean,
        type: SearchFilter.Type,
    ) {
        // The last remaining filter type cannot be disabled.
        if (!enabled && filtersState.value.size == 1) return

        // Example: starting from LastRides plus one other type, disabling LastRides leaves only
        // the other type, which is persisted, and a further disable is then refused. Enabling a
        // type that is already present rewrites an unchanged set.
        filtersState.update {
            val updatedSet = when (enabled) {
                true -> it + type
                false -> it - type
            }
            persist(updatedSet)
            updatedSet
        }
    }
}
