/*
 * Starts the app's shared services and tracks whether the app went to the background. onCreate
 * first initializes Kotpref, then builds the Dagger component and wraps it in a reflection
 * injector that other classes reach through the static inject. It then injects itself, starts
 * Crashlytics, and plants a Timber tree that forwards logs to it. A separate timer pair sets
 * wasInBackground to true unless stopActivityTransitionTimer is called within 2000 ms of
 * startActivityTransitionTimer.
 */
package tv.melnolia.android

import android.support.multidex.MultiDexApplication
import android.support.v7.app.AppCompatDelegate
import android.util.Log

import com.chibatching.kotpref.Kotpref
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import io.fabric.sdk.android.Fabric

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

import tv.melnolia.android.di.AppComponent
import tv.melnolia.android.di.AppModule
import tv.melnolia.android.di.ComponentReflectionInjector
import tv.melnolia.android.di.DaggerAppComponent

class MyApplication : MultiDexApplication() {

    var wasInBackground: Boolean = false

    override fun onCreate() {
        super.onCreate()

        // Must run before anything reads ConfigCompat, because Kotpref models need the context set
        // here.
        Kotpref.init(this)
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()

        // Both companion fields are lateinit, so calling inject before this line runs throws
        // UninitializedPropertyAccessException.
        injector = ComponentReflectionInjector(AppComponent::class.java, appComponent)
        appComponent.inject(this)
        val core = CrashlyticsCore.Builder().disabled(false).build()
        Fabric.with(this, Crashlytics.Builder().core(core).build())

        Timber.plant(CrashReportingTree())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }


    companion object {
        private lateinit var appComponent: AppComponent
        private lateinit var injector: ComponentReflectionInjector<AppComponent>

        /**
         * Dispatches to the component method whose parameter type matches the target's class or
         * its nearest superclass, and throws RuntimeException if there is none.
         */
        fun inject(target: Any) {
            injector.inject(target)
        }
    }

    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Verbose and debug entries are dropped, so only info and higher reach the crash log,
            // and any throwable is also recorded as a non-fatal exception.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }
            Crashlytics.log(priority, tag, message)
            t?.let { Crashlytics.logException(t) }
        }
    }

    private var mActivityTransitionTimer: Timer? = null
    private var mActivityTransitionTimerTask: TimerTask? = null
    private val MAX_ACTIVITY_TRANSITION_TIME_MS: Long = 2000

    /**
     * The task runs on the timer's own thread after 2000 ms, so wasInBackground turns true only if
     * no stop call cancels it first.
     */
    fun startActivityTransitionTimer() {
        this.mActivityTransitionTimer = Timer()
        this.mActivityTransitionTimerTask = object : TimerTask() {
            override fun run() {
                this@MyApplication.wasInBackground = true
            }
        }

        this.mActivityTransitionTimer?.schedule(
                this.mActivityTransitionTimerTask,
                this.MAX_ACTIVITY_TRANSITION_TIME_MS
        )
    }

    /**
     * Does nothing to the timers if start was never called, since both fields are still null, but
     * it still clears the flag.
     */
    fun stopActivityTransitionTimer() {
        this.mActivityTransitionTimerTask?.cancel()
        this.mActivityTransitionTimer?.cancel()

        this.wasInBackground = false
    }
}
