// Stands in for Airship's com.urbanairship.UAirship (urbanairship-core), not served by Maven Central: takeOff answers at once, state is kept in memory.
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor(val airshipConfigOptions: AirshipConfigOptions) {

    val privacyManager = PrivacyManager()
    val contact = Contact()
    val pushManager = PushManager()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        @Volatile
        private var instance: UAirship? = null

        @Volatile
        private var application: Application? = null

        /** The application Airship took off with. */
        @JvmStatic
        val applicationContext: Context get() = checkNotNull(application) { "Take off must be called first" }

        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, readyCallback: OnReadyCallback?) {
            val airship = UAirship(options)
            this.application = application
            instance = airship
            readyCallback?.onAirshipReady(airship)
        }

        @JvmStatic
        fun shared(): UAirship = checkNotNull(instance) { "Take off must be called before shared()" }
    }
}
