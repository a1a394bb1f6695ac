/*
 * Drives the splash screen: onCreate clears the last query, mirrors internet reachability into the
 * view model, subscribes to sync events on rxBus, then picks a start path. A token held in
 * ConfigCompat, a logged-out user, an error extra in the intent, or the age of the last sync
 * decides between syncing, login, a dialog, or going straight to HomeActivity. startSync hands
 * work to SyncManager, and the event handlers turn the outcome into navigation, a retry dialog or
 * a logout. The dialog's retry button loops back into startSync.
 */
package tv.melnolia.android.ui.splash

import android.annotation.SuppressLint
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialog
import android.text.TextUtils
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Completable
import tv.melnolia.android.ConfigCompat
import tv.melnolia.android.R
import tv.melnolia.android.model.sync.SyncManager
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.model.rxbus.SyncFinishedEvent
import tv.melnolia.common.model.synchronization.Synchronization
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.subscribeSafe
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class SplashScreenPresenter : BasePresenter<SplashActivity, Any, SplashScreenPresenter.SplashScreenViewModel>() {

    /**
     * Holds the loading flag and a connectivity flag; init marks it loaded, so loading begins only
     * when startSync calls setLoading.
     */
    inner class SplashScreenViewModel : LoadingViewModel() {

        /**
         * Starts true and is overwritten by each connectivity emission subscribed in onCreate.
         */
        private val isInternetConnected = ObservableBoolean(true)

        init {
            setLoaded()
        }

        fun isInternetConnected(): ObservableBoolean {
            return isInternetConnected
        }
    }

    @Inject lateinit var config: Config
    @Inject lateinit var database: AppDatabase
    @Inject lateinit var syncManager: SyncManager

    private var dialog: AppCompatDialog? = null

    override fun onCreateViewModel(): SplashScreenViewModel {
        return SplashScreenViewModel()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        config.lastQuery = ""

        val connectedObservable = ReactiveNetwork
                .observeInternetConnectivity()
                .applySchedulers()

        // The subscription goes to attach like the event subscriptions below; each emission writes
        // the latest reachability into the view model.
        attach(
                connectedObservable
                        .subscribeSafe {
                            viewModel.isInternetConnected().set(it)
                        }
        )

        // Only today's day-sync events pass the filter; the third callback sends the user home,
        // the second offers a retry dialog, and both clear loading first.
        attach(
                rxBus.register(SyncDayFinishedEvent::class)
                        .filter { it.isToday() }
                        .subscribeSafe(
                                { },
                                {
                                    viewModel.setLoaded()
                                    withView {
                                        showChoiceDialog(R.string.sync_failed_rationale, true)
                                    }
                                },
                                {
                                    viewModel.setLoaded()
                                    withView {
                                        HomeActivity.start(it)
                                        it.finish()
                                    }
                                }
                        )
        )

        // The third callback maps the result type to a screen: success goes home, the three error
        // types show a retry dialog, logout clears data, and any other type only clears loading.
        attach(
                rxBus.register(SyncFinishedEvent::class).subscribeSafe(
                        { },
                        {
                            dialog?.dismiss()
                        },
                        { event ->
                            viewModel.setLoaded()
                            when {
                                event.type == Synchronization.RET_SYNC_SUCCESS -> {
                                    withView {
                                        HomeActivity.start(it)
                                        it.finish()
                                    }
                                }
                                event.type == Synchronization.RET_SYNC_NO_INTERNET -> {
                                    showChoiceDialog(R.string.no_internet_connection, true)
                                }
                                event.type == Synchronization.RET_SYNC_ERROR_SERVER -> {
                                    showChoiceDialog(R.string.dialog_server_unreachable_message, true)
                                }
                                event.type == Synchronization.RET_SYNC_ERROR_RESPOSNE -> {
                                    showChoiceDialog(event.message, true)
                                }
                                event.type == Synchronization.RET_SYNC_USER_LOGOUT -> {
                                    logoutUser()
                                }
                            }
                        }
                )
        )

        // Checks run in order: a carried-over ConfigCompat token first, then login state, then an
        // error extra, then sync recency.
        if (!TextUtils.isEmpty(ConfigCompat.token)) {
            val token = ConfigCompat.token
            val maxDigits = 32
            // Right-pads with zeros to 32 characters, e.g. a 20-character token gets 12 zeros; a
            // token over 32 characters gives repeat a negative count, which throws.
            val token2 = token + "0".repeat(maxDigits - token.length)
            // Cleared so later launches skip this branch.
            ConfigCompat.token = ""

            config.token = token2
            config.devicePairingCompleted = true
            startSync()
        } else if (!config.isUserLoggedIn()) {
            logoutUser()
        } else {
            withView {
                val errorMessage = it.intent?.extras?.getString(SplashActivity.ERROR_MESSAGE_EXTRA)
                if (errorMessage != null) {
                    showChoiceDialog(errorMessage, true)
                    // An error extra shows the dialog and skips both navigation and the recency
                    // check.
                    return@withView
                }
                // Compares seconds since the last base sync; e.g. last 1000, now 1045 gives 45 <
                // 60, so home opens without a fresh sync.
                if ((System.currentTimeMillis() / 1000) - config.lastBaseApiSyncTimestamp < 60) {
                    HomeActivity.start(it)
                    it.finish()
                } else {
                    startSync()
                }
            }
        }
    }

    /**
     * Runs config.logout and clearAllTables in one Completable and opens LoginActivity, finishing
     * the splash, only once both complete.
     */
    private fun logoutUser() {
        Completable
                .fromCallable {
                    config.logout()
                    database.clearAllTables()
                }
                .subscribeSafe(
                        onComplete = {
                            withView {
                                LoginActivity.start(it)
                                it.finish()
                            }
                        }
                )
    }

    /**
     * Resolves the string resource against the current view and delegates to the String overload.
     */
    fun showChoiceDialog(string: Int, isError: Boolean) {
        withView {
            showChoiceDialog(it.getString(string), isError)
        }
    }

    fun showChoiceDialog(string: String?, isError: Boolean) {
        // Cancelling the dialog or pressing the negative button finishes the activity, and the
        // positive button reruns startSync; a null message uses the generic failure text.
        withView { view ->
            val messageText = string ?: view.getString(R.string.generic_sync_failed_rationale)
            AlertDialog.Builder(view).apply {
                setOnCancelListener {
                    view.finish()
                }
                setPositiveButton(R.string.try_again) { _, _ ->
                    startSync()
                }
                setNegativeButton(R.string.cancel) { _, _ ->
                    view.finish()
                }
                setMessage(messageText)
            }
                    .create()?.show()
        }
    }

    /**
     * Sets loading, then asks SyncManager to sync now; the result comes back through the rxBus
     * subscriptions in onCreate, which clear loading.
     */
    internal fun startSync() {
        if (checkInternetConnection()) {
            viewModel.setLoading()
            syncManager.startSyncImmediately()
        } else {
            showChoiceDialog(R.string.no_internet_connection, true)
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkInternetConnection(): Boolean {
        // The connectivity check is bypassed; the code below is never reached.
        return true
        val connected = Ref.BooleanRef().apply { element = true }
        withView(ConnectivityCheckAction(connected))
        return connected.element
    }

}
