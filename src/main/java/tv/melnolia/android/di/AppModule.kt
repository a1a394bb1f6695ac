/*
 * Supplies application-level objects from the one MyApplication it is given: the app itself, the
 * app as a Context, its resources, a WifiManager, the Model binding and the Config object.
 */
package tv.melnolia.android.di

import android.content.Context
import android.content.res.Resources
import android.net.wifi.WifiManager

import dagger.Module
import dagger.Provides

import tv.melnolia.android.MyApplication
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.ModelImpl
import tv.melnolia.common.util.Config

@Module
class AppModule(private val application: MyApplication) {

    @Provides
    fun provideApplication(): MyApplication {
        return application
    }

    @Provides
    fun provideContext(): Context {
        return application
    }

    @Provides
    fun provideResources(): Resources {
        return application.resources
    }

    /**
     * Requests for Model get ModelImpl, which Dagger constructs through its own injectable
     * constructor.
     */
    @Provides
    fun providesModel(impl: ModelImpl): Model = impl

    @Provides
    fun providesConfig(): Config = Config

    @Provides
    fun providesWifiManager(): WifiManager {
        // Unscoped, so the lookup runs again on each injection.
        return application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }


}
