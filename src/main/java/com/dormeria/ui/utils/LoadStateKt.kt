package com.dormeria.ui.utils

import app.rx.mapNotNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Emits the values of all [Loaded] states of [this] observable.
 */
fun <T : Any> Observable<SealedHelper<T>>.filterLoaded(): Observable<T> {
    // Any state other than Loaded maps to null and is dropped, so Loading emits nothing.
    return mapNotNull { (it as? Loaded)?.value }
}

/**
 * Wraps the value of [this] in [Loaded], starting with [Loading].
 */
fun <T : Any> Single<T>.toLoadStates(): Observable<SealedHelper<T>> {
    return toObservable().map<SealedHelper<T>> { Loaded(it) }.startWithItem(Loading)
}

fun <T : Any> Observable<SealedHelper<T>>.asObservable(): Observable<T> = filterLoaded()
