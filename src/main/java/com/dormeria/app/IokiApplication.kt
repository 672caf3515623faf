/*
 * Starts the app by handing control to the bootstrap with the booking effect, running the
 * framework's onCreate inside its callback.
 */
package com.dormeria.app

import android.app.Application
import booking.BookingEffect
import app.bootstrap.IokiBootstrap

class IokiApplication : Application() {

    private val startup = IokiBootstrap()
    override fun onCreate() {
        startup.start(this, BookingEffect) {
            super.onCreate()
        }
    }
}
