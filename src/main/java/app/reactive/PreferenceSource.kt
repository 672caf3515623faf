package app.reactive

import io.reactivex.rxjava3.core.Observable as o_2

import java.util.Optional

interface PreferenceSource<T : Any> {
    /**
     * Values are wrapped in Optional so that an absent preference can still be emitted as an item.
     */
    fun observe(): o_2<Optional<T>>
}
