/*
 * Declares a source that delivers a messaging token once as an RxJava Single.
 */
package app.fcm

internal interface TokenProvider {
    fun tokenFlow(): io.reactivex.rxjava3.core.Single<String>
}
