package com.dormeria.lib.outdated.app.version

import io.reactivex.rxjava3.core.Single as u_2
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2

class DefaultPotentialAppUpdateProvider : PotentialAppUpdateProvider {

  private val subject: a_2<PotentialAppUpdate> = a_2.create()

  override val updates: u_2<PotentialAppUpdate> = subject.firstOrError()

  /**
   * Posts every update as given, with no filtering or de-duplication.
   */
  override fun postOutdatedVersion(version: PotentialAppUpdate) {
    subject.onNext(version)
  }
}
