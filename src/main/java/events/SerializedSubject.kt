package events

/**
 * A subject that effects are pushed into and observed from.
 */
typealias SerializedSubject<T> = io.reactivex.rxjava3.subjects.Subject<T>
