/*
 * Works like FunctionAdapter: it adapts a (T) -> R lambda to an untyped RxJava Function.
 */
package api

import io.reactivex.rxjava3.functions.Function

class SecondFunctionAdapter<T, R>(
    private val function: (T) -> R,
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any = function(it as T) as Any
}
