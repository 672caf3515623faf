package app.rationale

import px.u_2

interface RationaleSuppressionSource {

    /**
     * Emits whether the permission rationale is suppressed.
     */
    fun observeSuppressed(): u_2<Boolean>
}
