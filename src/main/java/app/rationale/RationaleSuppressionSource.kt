/*
 * Provides a single Rx result telling whether the rationale is suppressed.
 */
package app.rationale

import io.reactivex.rxjava3.core.Single

interface RationaleSuppressionSource {

    fun observeSuppressed(): Single<Boolean>
}
