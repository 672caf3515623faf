/*
 * Keeps the posted update in a BehaviorSubject and exposes it as a Single, so late subscribers
 * still receive a value posted earlier.
 */
package com.dormeria.lib.outdated.app.version

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DefaultPotentialAppUpdateProvider : PotentialAppUpdateProvider {

  private val subject: BehaviorSubject<PotentialAppUpdate> = BehaviorSubject.create()

  /**
   * Each subscriber gets the latest posted value, or waits for the next post if none has arrived
   * yet, and then completes.
   */
  override val updates: Single<PotentialAppUpdate> = subject.firstOrError()

  override fun postOutdatedVersion(version: PotentialAppUpdate) {
    subject.onNext(version)
  }
}
