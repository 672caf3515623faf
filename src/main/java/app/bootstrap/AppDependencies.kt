/*
 * Declares the application-wide services that feature code pulls from one shared instance: context
 * and resources, location settings, the auth store, formatters, a coroutine dispatcher, Rx
 * schedulers, preferences, locales, the user id and the API base URL. The companion keeps that
 * instance in a lateinit property, which is assigned during component wiring. Every accessor in
 * the companion returns that same object, and each one throws UninitializedPropertyAccessException
 * if it is read before assignment.
 */
package app.bootstrap

import address.AddressFormatter
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.userauth.UserAuthStore
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.rxjava3.core.Scheduler
import java.util.Optional
import java.util.Locale
import clock.TimeProvider
import timeformat.TimeFormatter
import timeformat.TimeFrameFormatter
import kotlinx.coroutines.CoroutineDispatcher

interface AppDependencies {
    fun getContext(): Context

    fun getResources(): Resources

    fun getLocationRequest(): LocationRequest

    fun getUserAuthStore(): UserAuthStore

    fun getAddressFormatter(): AddressFormatter

    fun getSettingsClient(): SettingsClient

    fun getTimeProvider(): TimeProvider

    fun getDispatcher(): CoroutineDispatcher

    fun getTimeFormatter(): TimeFormatter

    fun getTimeFrameFormatter(): TimeFrameFormatter

    fun getPreferences(): SharedPreferences

    fun getIoScope(): Scheduler

    fun getBackgroundScope(): Scheduler

    fun getDefaultScope(): Scheduler

    fun getSupportedLocales(): Set<Locale>

    fun getUserId(): Optional<String>

    fun getApiBaseUrl(): String

    fun getApplication(): Application

    companion object {
        /**
         * Backs all the companion accessors below; wireComponents assigns it at startup, so reads
         * must come after that.
         */
        lateinit var instance: AppDependencies
        /**
         * JvmName renames these Java-facing methods so they don't clash with the getter and setter
         * Kotlin generates for the instance property.
         */
        @JvmName("assignInstance") fun setInstance(value: AppDependencies) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AppDependencies = instance
        fun get(): AppDependencies = instance
        fun instance(): AppDependencies = instance
        fun appComponent(): AppDependencies = instance
        fun create(): AppDependencies = instance
        fun provide(): AppDependencies = instance
        val component: AppDependencies get() = instance
        val dependencies: AppDependencies get() = instance
        val geo: AppDependencies get() = instance
    }
}
