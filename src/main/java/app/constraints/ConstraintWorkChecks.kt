/*
 * Completes a worker's settable future with a fixed WorkManager result: the connected path sets
 * success and the unknown path sets retry. Each public method forwards to a private helper and
 * returns whether this call was the one that completed the future.
 */
package app.constraints

import androidx.work.impl.utils.futures.SettableFuture
import logging.WorkLogger.tagWithPrefix

object ConstraintWorkChecks {

    /**
     * Computed once, when the object is first used, by passing the fixed name through
     * tagWithPrefix.
     */
    val tag: String = tagWithPrefix("ConstraintTrkngWrkr")

    fun isConnected(future: SettableFuture<androidx.work.ListenableWorker.Result>): Boolean {
        return checkConnected(future)
    }

    fun isUnknown(future: SettableFuture<androidx.work.ListenableWorker.Result>): Boolean {
        return checkUnknown(future)
    }

    private fun checkConnected(future: SettableFuture<androidx.work.ListenableWorker.Result>): Boolean {
        return future.set(androidx.work.ListenableWorker.Result.success())
    }

    private fun checkUnknown(future: SettableFuture<androidx.work.ListenableWorker.Result>): Boolean {
        return future.set(androidx.work.ListenableWorker.Result.retry())
    }
}
