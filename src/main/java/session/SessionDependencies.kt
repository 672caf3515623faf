/*
 * Supplies the user profile source through one shared instance; get() throws
 * UninitializedPropertyAccessException until setInstance has been called.
 */
package session

import app.providers.UserProfileSource

interface SessionDependencies {
    fun getUserProfileSource(): UserProfileSource

    companion object {
        lateinit var instance: SessionDependencies
        @JvmName("assignInstance") fun setInstance(value: SessionDependencies) { instance = value }
        fun get(): SessionDependencies = instance
    }
}
