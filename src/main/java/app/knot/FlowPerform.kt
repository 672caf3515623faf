package app.knot

import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.TypedActionTransformer
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Performs the actions of type A with a Flow transformation; the changes it emits are fed back.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified A : Any> ActionsBuilder<*, *>.flowPerform(noinline transformer: Flow<A>.() -> Flow<Any>) {
    (this as ActionsBuilder<Any, Any>).performAll(
        TypedActionTransformer(A::class.java) {
            transformer(toFlowable(BackpressureStrategy.BUFFER).asFlow()).asObservable()
        },
    )
}
