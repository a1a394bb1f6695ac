/*
 * Builds the HTTP stack. Gson feeds a shared Retrofit builder, and an OkHttp client runs the
 * token, logging and Stetho interceptors in that order. Two Retrofit instances are made from that
 * builder with different base URLs and returned as an array. The service providers pick from the
 * array by index, so the order here decides which host each API interface talks to.
 */
package tv.melnolia.android.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Modifier

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.network.TokenInterceptor
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants

@Module
class NetworkModule {

    @Singleton
    @Provides
    internal fun provideGson(): Gson {
        // Fields marked volatile are skipped, and JSON keys match the field names as written.
        return GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.VOLATILE)
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create()
    }

    @Singleton
    @Provides
    internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The level is set to NONE, so the interceptor records nothing even though it is in the
        // chain.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    @Singleton
    @Provides
    internal fun provideTokenInterceptor(config: Config): TokenInterceptor {
        return TokenInterceptor(config)
    }

    @Singleton
    @Provides
    internal fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                                     tokenInterceptor: TokenInterceptor): OkHttpClient {
        // Network interceptors run in the order they are added, so the logging and Stetho
        // interceptors see each request as the token interceptor passes it on.
        return OkHttpClient.Builder()
                .addNetworkInterceptor(tokenInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .addNetworkInterceptor(StethoInterceptor())
                .build()
    }

    @Singleton
    @Provides
    internal fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        // Calls returned as Rx types subscribe on the io scheduler unless told otherwise.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
    }

    @Singleton
    @Provides
    internal fun provideRetrofit(retrofitBuilder: Retrofit.Builder,
                                 okHttpClient: OkHttpClient,
                                 config: Config): Array<Retrofit>
            = arrayOf(retrofitBuilder.client(okHttpClient).baseUrl(Constants.API_URL).build(),
            retrofitBuilder.client(okHttpClient).baseUrl(config.getMainApiUrl()).build())

    @Singleton
    @Provides
    internal fun provideApiServices(retrofit: Array<Retrofit>): ApiServices
            = retrofit[1].create(ApiServices::class.java)

    @Singleton
    @Provides
    internal fun provideApiDetailServices(retrofit: Array<Retrofit>): ApiDetailServices
            = retrofit[0].create(ApiDetailServices::class.java)
}
