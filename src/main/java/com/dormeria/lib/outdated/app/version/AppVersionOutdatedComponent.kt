/*
 * Holds one process-wide AppVersionOutdatedComponent in a lateinit companion field, which exposes
 * the Play Store check and the update provider.
 */
package com.dormeria.lib.outdated.app.version

interface AppVersionOutdatedComponent {
    fun checkPlayStoreForUpdateAction(): CheckPlayStoreForUpdateAction
    fun potentialAppUpdateProvider(): PotentialAppUpdateProvider

    companion object {
        /**
         * Reading this before setInstance runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AppVersionOutdatedComponent
        @JvmName("assignInstance") fun setInstance(value: AppVersionOutdatedComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AppVersionOutdatedComponent = instance
    }
}
