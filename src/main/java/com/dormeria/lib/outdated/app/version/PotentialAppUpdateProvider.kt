package com.dormeria.lib.outdated.app.version

import io.reactivex.rxjava3.core.Single as u_2

/**
 * Producers post PotentialAppUpdate values; consumers read them from updates.
 */
interface PotentialAppUpdateProvider {
  val updates: u_2<PotentialAppUpdate>

  fun postOutdatedVersion(version: PotentialAppUpdate)
}
