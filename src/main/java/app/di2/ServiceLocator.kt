package app.di2

import userprofile.UserProfileProvider

interface ServiceLocator {
    val repository: UserProfileProvider

    companion object {
        /**
         * Assign this before the first read, because a lateinit property throws when it is read
         * unassigned.
         */
        lateinit var instance: ServiceLocator
    }
}
