/*
 * Streams one SharedPreferences key as Optional values. Each subscription emits the current value
 * at once, then emits again whenever the change listener reports that key. A missing key emits
 * Optional.empty().
 */
package app.reactive

import android.content.SharedPreferences

import app.optional.EnvironmentFormatter

import java.util.Optional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class SharedPreferenceSource<T : Any>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : PreferenceSource<T> {

    private fun emitCurrentValue(emitter: ObservableEmitter<Optional<T>>) {
        sharedPreferences.all[key]
            ?.let { emitter.onNext(EnvironmentFormatter.toOptional(it as T)) }
            ?: emitter.onNext(Optional.empty())
    }

    override fun observe(): Observable<Optional<T>> {
        return Observable.create { emitter ->
            val sharedPreferencesListener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (key == changedKey) {
                        emitCurrentValue(emitter)
                    }
                }

            // Cancelling the subscription unregisters the listener, so the preferences stop
            // calling into this emitter.
            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
            }

            // post the current value so we don't have to wait for the first update
            emitCurrentValue(emitter)

            sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
        }
    }
}
