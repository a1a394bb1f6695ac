/*
 * Drives the login screen by checking the entered credentials, calling the login endpoint and
 * routing to the next screen. While the screen lives, it mirrors internet connectivity into the
 * view model. It also waits on the rx bus for a sync-day-finished event for today, which opens the
 * home screen. On a login click, evaluateFields turns the bound fields into an ApiPairingLogin or
 * flags errors, then settingsRepo.login runs with loading state toggled around it. Success opens
 * the splash screen, and failure shows a snackbar. Every view access goes through withView.
 */
package tv.melnolia.android.ui.login

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.adapter.rxjava2.HttpException
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.rxbus.SyncDayFinishedEvent
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.android.model.sync.SyncManager
import javax.inject.Inject

class LoginPresenter: BasePresenter<LoginActivity, Any, LoginPresenter.ViewModel>() {

    @Inject lateinit var config: Config
    @Inject lateinit var settingsRepo: SettingsRepository
    @Inject lateinit var syncManager: SyncManager

    override fun onCreateViewModel(): LoginPresenter.ViewModel {
        val vm = ViewModel()
        // Starts in the loaded state so the form is usable at once; loading is only set while a
        // login request is subscribed.
        vm.setLoaded()
        return vm
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Each connectivity emission is written into isInternetConnected, so bound views follow
        // the network state for as long as the subscription is attached.
        attach(
                ReactiveNetwork
                        .observeInternetConnectivity()
                        .applySchedulers()
                        .subscribeSafe { b -> viewModel.isInternetConnected.set(b) }
        )
        attach(
                rxBus.register(SyncDayFinishedEvent::class)
                        .filter { it.isToday() }
                        .subscribe(
                                {
                                    finishSync()
                                }, { e ->
                            e.printStackTrace()
                            // A failure of the bus stream marks loading as failed rather than
                            // leaving the screen silently waiting.
                            viewModel.setLoadingFailed()
                        }
                        )
        )
        withView {
            // Hide the keyboard only when focus leaves both fields
            it.findViewById<TextInputEditText>(R.id.login_password_field).setOnFocusChangeListener { view, b ->
                if (!b && !it.findViewById<TextInputEditText>(R.id.login_username_field).hasFocus()) {
                    it.hideKeyboard(view)
                }
                // Once the password holds non-blank text, any focus change clears its field error,
                // so the error clears as focus moves rather than on each keystroke.
                if (!viewModel.password.get().isNullOrBlank()) {
                    it.binding.loginPasswordLayout.apply {
                        error = null
                        isErrorEnabled = false
                    }
                }
            }
            it.findViewById<TextInputEditText>(R.id.login_username_field).setOnFocusChangeListener { view, b ->
                if (!b && !it.findViewById<TextInputEditText>(R.id.login_password_field).hasFocus()) {
                    it.hideKeyboard(view)
                }
                // Same rule for the username: non-blank text clears its error on the next focus
                // change.
                if (!viewModel.userName.get().isNullOrBlank()) {
                    it.binding.loginUsernameLayout.apply {
                        error = null
                        isErrorEnabled = false
                    }
                }
            }
            it.fixEditTextPadding()
        }
    }

    /**
     * On login button click listener
     */
    fun onLoginClick() {
        // Runs only when validation returns a login, and destructures it by component order into
        // brand, user name and password.
        evaluateFields()?.let { (brandId, userName, password) ->
            attach(
                    settingsRepo.login(brand = brandId, username = userName, password = password)
                            .applySchedulers()
                            .doOnSuccess { viewModel.setLoaded() }
                            .doOnError { viewModel.setLoaded() }
                            .doOnSubscribe { viewModel.setLoading() }
                            .subscribe(
                                    { response ->
                                        Timber.d("$response")

                                        withView {
                                            SplashActivity.start(it)
                                            it.finish()
                                        }
                                    }, { e ->
                                var errorMessage = ""

                                // An HttpException means the server answered with an error status,
                                // so its error body may hold a message. Any other failure falls
                                // back to the unreachable-server text.
                                if (e is HttpException) {
                                    val body = e.response().errorBody()
                                    errorMessage = getErrorMessage(body)
                                } else {
                                    withView {
                                        errorMessage = it.getString(R.string.dialog_server_unreachable_message)
                                    }
                                }

                                withView {
                                    it.snackbar(errorMessage)
                                }

                                Timber.e(e)
                            }
                            )
            )
        }
    }

    /**
     * Starts from the unreachable-server string and replaces it with the JSON "message" field of
     * the body. A null body, unparsable JSON or a missing key keeps the fallback, because the
     * exception is swallowed.
     */
    private fun getErrorMessage(responseBody: ResponseBody?): String {
        var errorMessage = ""

        withView {
            errorMessage = it.getString(R.string.dialog_server_unreachable_message)
        }

        if (responseBody != null) {
            try {
                 errorMessage = JSONObject(responseBody.string()).getString("message")
            } catch (e: Exception) {
            }
        }

        return errorMessage
    }

    /**
     * Check for valid login fields
     */
    private fun evaluateFields(): ApiPairingLogin? {
        // orEmpty turns null bound values into "", so an untouched field counts as blank.
        val username = viewModel.userName.get().orEmpty()
        val password = viewModel.password.get().orEmpty()
        var isInvalid = false
        // Errors from a previous attempt are cleared first. Both checks then always run, so with
        // both fields blank both errors show and null is returned.
        withView {
            it.resetErrors()
        }
        // Check username
        if (username.isBlank()) {
            withView {
                it.setUserNameError()
            }
            isInvalid = true
        }
        // Check password
        if (password.isBlank()) {
            withView {
                it.setPasswordError()
            }
            isInvalid = true
        }

        return if (isInvalid) {
            null
        } else {
            // The brand comes from config, not from user input.
            val brandId = config.getBrandId()
            val login = ApiPairingLogin(id_brand = brandId, login = username, password = password)
            login
        }
    }

    private fun startSync() {
        // Sets loadingStage before asking the sync manager to sync immediately.
        viewModel.loadingStage = true
        syncManager.startSyncImmediately()
    }

    private fun finishSync() {
        withView {
            HomeActivity.start(it)
            it.finish()
        }

    }

    /**
     * View model
     */
    inner class ViewModel : LoadingViewModel() {
        /**
         * Defaults to connected until the first connectivity emission arrives.
         */
        val isInternetConnected = ObservableBoolean(true)
        val userName = ObservableField<String>()
        val password = ObservableField<String>()

    }
}
