package app.constraints

import androidx.work.impl.utils.futures.c_2
import logging.WorkLogger.tagWithPrefix

object ConstraintWorkChecks {

    val tag: String = tagWithPrefix("ConstraintTrkngWrkr")

    fun isConnected(future: c_2<androidx.work.c_2.a_2>): Boolean {
        return checkConnected(future)
    }

    fun isUnknown(future: c_2<androidx.work.c_2.a_2>): Boolean {
        return checkUnknown(future)
    }

    /**
     * Both checks hand the future a fixed value from a_2 and return whatever p reports for it.
     */
    private fun checkConnected(future: c_2<androidx.work.c_2.a_2>): Boolean {
        return future.p(androidx.work.c_2.a_2.a())
    }

    private fun checkUnknown(future: c_2<androidx.work.c_2.a_2>): Boolean {
        return future.p(androidx.work.c_2.a_2.b())
    }
}
