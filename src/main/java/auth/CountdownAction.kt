package auth

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Counts down once a second: a Tick for every second left, then Finished.
 */
class CountdownAction {

    sealed class CountdownEvent {
        data class Tick(val seconds: Int) : CountdownEvent()
        data object Finished : CountdownEvent()
    }

    fun countdown(seconds: Int): Flow<CountdownEvent> = flow {
        for (left in seconds downTo 1) {
            emit(CountdownEvent.Tick(left))
            delay(1000)
        }
        emit(CountdownEvent.Finished)
    }
}
