/*
 * Builds a new HTTP stack and bundle on each create call. First comes an OkHttp client from the
 * configuration's client header, the locale, the interceptors and the context. Next comes a
 * Retrofit instance over that client at the configuration's base URL, using a Moshi converter. The
 * API and its error parser are then taken from it, and both are handed to
 * DefaultPassengerApiBundle with the auth provider and error interceptors. The defaults read the
 * backend setting and the device locale at call time.
 */
package api

import android.content.Context
import app.userauth.AuthHeaderProvider
import com.dormeria.api.retrofit.IokiApiModule
import com.dormeria.api.retrofit.OkHttpModule
import com.dormeria.api.retrofit.RetrofitModule
import com.dormeria.api.service.BackendSetting
import com.dormeria.api.service.IokiServiceConfigurationModule
import okhttp3.Interceptor
import java.util.Locale

/**
 * Builds the HTTP stack (OkHttp, Moshi, Retrofit) through the network modules and the
 * [PassengerApiBundle] over it.
 */
object PassengerApiBundles {

    fun create(
        context: Context,
        authHeaderProvider: AuthHeaderProvider,
        errorInterceptors: Set<ErrorInterceptor>,
        interceptors: Set<Interceptor>,
        configuration: IokiServiceConfigurationModule = BackendSetting.configurationModule(),
        locale: Locale = Locale.getDefault(),
    ): PassengerApiBundle {
        val retrofitModule = RetrofitModule()
        val okHttpClient = OkHttpModule().provideOkHttpClient(
            configuration.provideNetClientHeader(),
            locale,
            interceptors,
            context,
        )
        val retrofit = retrofitModule.provideRetrofit(
            okHttpClient,
            configuration.provideBaseUrl(),
            retrofitModule.provideMoshiConverterFactory(retrofitModule.provideMoshi()),
        )
        // The API and its error parser both come from the same Retrofit instance, so they share
        // its base URL and converter.
        val apiModule = IokiApiModule()
        return DefaultPassengerApiBundle(
            apiModule.provideIokiApi(retrofit),
            authHeaderProvider,
            apiModule.provideApiErrorParser(retrofit),
            errorInterceptors,
        )
    }
}
