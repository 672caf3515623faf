package com.dormeria.lib.outdated.app.version

import px.u_2

/**
 * Producers post PotentialAppUpdate values; consumers read them from updates.
 */
interface PotentialAppUpdateProvider {
  val updates: u_2<PotentialAppUpdate>

  fun postOutdatedVersion(version: PotentialAppUpdate)
}
