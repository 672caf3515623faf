/*
 * Contract for posting an update candidate and reading it back as a one-value stream.
 */
package com.dormeria.lib.outdated.app.version

import io.reactivex.rxjava3.core.Single

interface PotentialAppUpdateProvider {
  val updates: Single<PotentialAppUpdate>

  fun postOutdatedVersion(version: PotentialAppUpdate)
}
