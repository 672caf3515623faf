package app.rationale

import io.reactivex.rxjava3.core.Single as u_2

interface RationaleSuppressionSource {

    /**
     * Emits whether the permission rationale is suppressed.
     */
    fun observeSuppressed(): u_2<Boolean>
}
