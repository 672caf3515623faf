/*
 * Runs registered detection sources in insertion order and returns the first outcome any of them
 * produces, or an empty success if none does. Sources are stored as RxJava Maybes, and suspend or
 * plain blocks are wrapped so that they run only when subscribed. execute passes the list through
 * MappingFlow, whose collector awaits each Maybe via getResult with retry delays and forwards only
 * non-null outcomes. firstOrNull stops collection at the first outcome, so later sources are never
 * subscribed.
 */
package detection

import app.booking.state.Destination
import app.logging.LogUtils
import app.logging.Logger
import app.logging.Severity
import app.reactive.RetryHelper
import detection.DetectionFlow.DetectionOutcome
import detection.DetectionFlow.DetectionOutcome.ConnectivityFailure
import detection.DetectionFlow.DetectionOutcome.DetectionSuccess
import detection.DetectionFlow.DetectionOutcome.GenericFailure
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.awaitSingleOrNull
import detection.DetectWorkflowAction2.Result as WorkflowResult

class DetectWorkflowAction2 {

    private val detectors = mutableListOf<Maybe<WorkflowResult>>()

    fun addSource(block: () -> Maybe<WorkflowResult>) {
        // The block runs here, at registration; only the subscription to the returned Maybe
        // happens later.
        detectors.add(block())
    }

    fun addSuspendSource(block: suspend () -> WorkflowResult?) {
        addSource(SuspendFlowSource(block))
    }

    fun addCallable(block: () -> WorkflowResult?) {
        addSource(CallableAction(block))
    }

    suspend fun run(): DetectionOutcome = execute()

    suspend fun execute(): DetectionOutcome {
        val sources = detectors.asFlow()
        val mappingFlow = MappingFlow(sources, this)
        // Example: source A completes empty and B succeeds, so A is skipped, B's success is
        // returned and C never runs; if every source is empty, the result is a DetectionSuccess
        // with a null destination.
        return mappingFlow.firstOrNull() ?: DetectionSuccess()
    }




    // Waits for the next delay (in seconds) before each attempt; on failure retries with the remaining delays.
    private suspend fun getResult(source: Maybe<WorkflowResult>, retryDelays: Sequence<Long>): DetectionOutcome? {
        try {
            // Delays are in seconds, so a delay of 2 waits 2000 ms. An empty sequence makes
            // first() throw, and the generic catch then returns GenericFailure.
            val retryDelay = retryDelays.first() * 1_000
            delay(retryDelay)
            // An empty Maybe gives null, which tells the caller to move on to the next source.
            val workflowResult = source.awaitSingleOrNull()
            return if (workflowResult == null) {
                null
            } else {
                val destination = workflowResult.destination
                DetectionSuccess(destination, workflowResult.isRootWorkflow)
            }

        } catch (exception: IOException) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(source, "Could not determine result", exception)
            }
            return ConnectivityFailure
        } catch (exception: CancellationException) {
            LogUtils.logWarning(source, exception)
            throw exception
        } catch (exception: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(source, "Could not determine result", exception)
            }
            // Each retry resubscribes the same Maybe with the first delay dropped. With delays 1,
            // 2, a failing source is tried after 1 s and again 2 s later; the now empty sequence
            // then makes first() throw, and the catch returns GenericFailure.
            return if (!retryDelays.iterator().hasNext()) GenericFailure else getResult(source, retryDelays.drop(1))
        }
    }

    data class Result(
        val destination: Destination,
        val isRootWorkflow: Boolean = false,
    ) {
        override fun toString() = "Result(destination=$destination, isRootWorkflow=$isRootWorkflow)"
    }

    private class SuspendFlowSource(private val block: suspend () -> WorkflowResult?) : () -> Maybe<WorkflowResult> {
        /**
         * rxMaybe is cold, so the block runs on each subscription, and a null return completes the
         * Maybe empty.
         */
        override fun invoke(): Maybe<WorkflowResult> = kotlinx.coroutines.rx3.rxMaybe {
            block()
        }
    }

    // Maps each source to its outcome, skipping sources that yield no result.
    private class MappingFlow(
        private val source: Flow<Maybe<WorkflowResult>>,
        private val outer: DetectWorkflowAction2
    ) : Flow<DetectionOutcome> {

        private class MappingCollector<T>(
            private val collector: FlowCollector<DetectionOutcome>,
            private val outer: DetectWorkflowAction2
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // retryDelays() is called once per source, so each source is handed its own delay
                // sequence.
                val jobflow = outer.getResult(value as Maybe<WorkflowResult>, RetryHelper.retryDelays())
                if (jobflow != null) {
                    collector.emit(jobflow)
                }
            }

        }

        override suspend fun collect(collector: FlowCollector<DetectionOutcome>) {
            source.collect(MappingCollector(collector, outer))
        }
    }

    private class CallableAction(private val block: () -> WorkflowResult?) : () -> Maybe<WorkflowResult> {
        override fun invoke(): Maybe<WorkflowResult> {
            // fromCallable defers the block until subscription, and a null result completes the
            // Maybe empty.
            val one = Maybe.fromCallable {
                invokeBlock(block)
            }
            return one
        }

        private fun invokeBlock(block: () -> WorkflowResult?): WorkflowResult?  = block.invoke()
    }
}
