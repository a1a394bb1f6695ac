/*
 * Defines the single singleton-scoped Dagger graph built from AppModule, DatabaseModule and
 * NetworkModule, so each @Singleton provider yields one instance per built component. Each method
 * fills the @Inject members of the given type. Because every method is named inject, callers reach
 * them through ComponentReflectionInjector, which selects a method by its parameter type. A class
 * with no method here, and no listed superclass, makes that injector throw. When a subclass is
 * matched through a listed superclass, Dagger fills only the members that the listed type declares
 * or inherits, not the subclass's own.
 */
package tv.melnolia.android.di

import dagger.Component

import javax.inject.Singleton

import tv.melnolia.android.MyApplication
import tv.melnolia.android.model.sync.SyncAdapter
import tv.melnolia.android.ui.detail.AboutFragment
import tv.melnolia.android.ui.detail.AboutPresenter
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.detail.DetailPresenter
import tv.melnolia.android.ui.detail.EpisodesFragment
import tv.melnolia.android.ui.detail.EpisodesPresenter
import tv.melnolia.android.ui.detail.SimilarFragment
import tv.melnolia.android.ui.detail.SimilarPresenter
import tv.melnolia.android.ui.epg.EpgFragment
import tv.melnolia.android.ui.epg.EpgPresenter
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.home.HomePresenter
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.live.LivePresenter
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.login.LoginPresenter
import tv.melnolia.android.ui.player.PlayerFragment
import tv.melnolia.android.ui.player.PlayerPresenter
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.recording.RecordingPresenter
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.android.ui.search.SearchPresenter
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.android.ui.splash.SplashScreenPresenter
import tv.melnolia.android.ui.unlock.UnlockActivity
import tv.melnolia.android.ui.unlock.UnlockScreenPresenter

@Singleton
@Component(modules = arrayOf(AppModule::class, DatabaseModule::class, NetworkModule::class))
interface AppComponent {
    /**
     * Screens and their presenters are listed separately, so each one has to be injected on its
     * own and both need an entry.
     */
    fun inject(target: SplashActivity)
    fun inject(target: SplashScreenPresenter)
    fun inject(target: UnlockActivity)
    fun inject(target: UnlockScreenPresenter)
    fun inject(target: HomeActivity)
    fun inject(target: HomePresenter)
    fun inject(target: LoginActivity)
    fun inject(target: LoginPresenter)
    fun inject(target: DetailFragment)
    fun inject(target: AboutFragment)
    fun inject(target: EpisodesFragment)
    fun inject(target: SimilarFragment)
    fun inject(target: DetailPresenter)
    fun inject(target: AboutPresenter)
    fun inject(target: EpisodesPresenter)
    fun inject(target: SimilarPresenter)
    fun inject(target: PlayerFragment)
    fun inject(target: PlayerPresenter)
    fun inject(target: LiveFragment)
    fun inject(target: LivePresenter)
    fun inject(target: EpgFragment)
    fun inject(target: EpgPresenter)
    fun inject(target: ObsoleteEpgFragment)
    fun inject(target: ObsoleteEpgPresenter)
    fun inject(target: SearchFragment)
    fun inject(target: SearchPresenter)
    fun inject(target: RecordingFragment)
    fun inject(target: RecordingPresenter)
    /**
     * Called from MyApplication.onCreate right after the component is built.
     */
    fun inject(target: MyApplication)
    /**
     * Included so that the sync adapter, which is not a screen, can receive the same singletons.
     */
    fun inject(target: SyncAdapter)

}
