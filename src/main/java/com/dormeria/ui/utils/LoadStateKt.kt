package com.dormeria.ui.utils

import app.rx.mapNotNull
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Emits the values of all [Loaded] states of [this] observable.
 */
fun <T : Any> o_2<SealedHelper<T>>.filterLoaded(): o_2<T> {
    // Any state other than Loaded maps to null and is dropped, so Loading emits nothing.
    return mapNotNull { (it as? Loaded)?.value }
}

/**
 * Wraps the value of [this] in [Loaded], starting with [Loading].
 */
fun <T : Any> u_2<T>.toLoadStates(): o_2<SealedHelper<T>> {
    return toObservable().map<SealedHelper<T>> { Loaded(it) }.startWithItem(Loading)
}

fun <T : Any> o_2<SealedHelper<T>>.asObservable(): o_2<T> = filterLoaded()
