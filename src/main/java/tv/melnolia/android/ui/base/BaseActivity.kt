/*
 * Acts as the shared base for the app's screens. It injects dependencies, places each subclass
 * layout inside a common container, binds the presenter and its view model through data binding,
 * and offers dialog, snackbar and permission helpers. A PIN lock spans several methods: unlock
 * either runs the callback at once or stores it and starts UnlockActivity, and onActivityResult
 * runs the stored callback when the result code equals PIN_OK. onResume clears the unlocked flag
 * when the application reports it was in the background, and onPause and onResume start and stop
 * the application's transition timer.
 */
package tv.melnolia.android.ui.base

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.view.ViewGroup
import com.evernote.android.state.StateSaver
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import nucleus5.view.NucleusAppCompatActivity
import tv.melnolia.android.BR
import tv.melnolia.android.MyApplication
import tv.melnolia.android.R
import tv.melnolia.android.ui.unlock.UnlockActivity
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.model.Model
import tv.melnolia.common.util.action
import javax.inject.Inject

abstract class BaseActivity<P : BasePresenter<*, *, *>, Binding : ViewDataBinding>
constructor()
    : NucleusAppCompatActivity<P>(), BaseViewType<Binding> {
    companion object {
        /**
         * Result code that onActivityResult treats as a successful unlock, whatever the request
         * code was.
         */
        val PIN_OK = 1203
    }

    private lateinit var baseContainer: ViewGroup
    lateinit var binding: Binding

    // Accessor that lets the inline withBinding reach the private binding
    @PublishedApi
    internal var `access$binding`: Binding
        get() = binding
        set(value) {
            binding = value
        }

    @Inject lateinit var model: Model
    @Inject lateinit var settingsRepository: SettingsRepository

    /**
     * Set only by startUnlockingProcedure, so onActivityResult checks isInitialized before calling
     * it, because a PIN_OK result can arrive when this instance never requested an unlock.
     */
    private lateinit var unlockCallback: () -> Unit

    @LayoutRes
    protected abstract fun onCreateLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so model and settingsRepository are set before any later lifecycle
        // code reads them.
        MyApplication.inject(this)

        super.onCreate(savedInstanceState)
        // The base layout supplies base_container, which hosts the subclass layout and anchors
        // every snackbar.
        super.setContentView(R.layout.activity_base)

        baseContainer = findViewById(R.id.base_container)

        // Restores the fields that StateSaver tracks before the binding is built and initialize
        // runs.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        val viewModel = presenter.viewModel

        // With attachToRoot set to true, the subclass layout is added as a child of baseContainer
        // instead of replacing the base layout.
        binding = DataBindingUtil.inflate(layoutInflater, onCreateLayout(), baseContainer, true)
        // Binding variable ids of the presenter and the view model
        binding.setVariable(BR.presenter, presenter)
        binding.setVariable(BR.viewModel, viewModel)

        // Runs after both binding variables are set, so an override can rely on presenter and
        // viewModel already being bound.
        binding.initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    inline fun <ReturnType> withBinding(body: Binding.() -> ReturnType): ReturnType {
        return body.invoke(`access$binding`)
    }

    override fun dialog(): AlertDialog.Builder {
        return AlertDialog.Builder(this)
    }

    override fun failureDialog(title: Int): AlertDialog {
        return dialog()
                .setMessage(title)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
    }

    override fun snackbar(message: Int, duration: Int): Snackbar {
        return snackbar(message, duration, {})
    }

    override fun unlock(isLocked: Boolean, callback: () -> Unit) {
        // This works out to isLocked and not yet unlocked. With isLocked true and model.isUnlocked
        // false, the PIN screen starts. With isLocked false, the callback runs at once.
        if (isLocked && (!isLocked || !model.isUnlocked)) {
            startUnlockingProcedure(callback)
        } else {
            // A locked action that is already unlocked sets the flag to true again. An unlocked
            // action leaves the flag untouched.
            if (isLocked) {
                model.isUnlocked = true
            }
            callback()
        }
    }

    private fun startUnlockingProcedure(unlock: () -> Unit) {
        this.unlockCallback = unlock
        UnlockActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            resultCode == PIN_OK -> {
                if (this::unlockCallback.isInitialized) {
                    unlockCallback()
                }

                // Set after the callback runs, so the next locked action skips the PIN until
                // onResume clears the flag.
                model.isUnlocked = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val app = application as MyApplication
        // Clearing the flag after a return from the background makes the next locked action ask
        // for the PIN again.
        if (app.wasInBackground) {
            model.isUnlocked = false
        }
        app.stopActivityTransitionTimer()
    }

    override fun onPause() {
        super.onPause()
        (application as MyApplication).startActivityTransitionTimer()
    }

    protected open fun Binding.initialize() {
    }

    /**
     * A length of -1 equals Snackbar.LENGTH_SHORT. The f block configures the snackbar, for
     * example by adding an action, before show is called.
     */
    fun snackbar(@StringRes messageRes: Int, length: Int = -1, f: Snackbar.() -> Unit = {}): Snackbar {
        return snackbar(getString(messageRes), length, f)
    }

    fun snackbar(message: String, length: Int = -1, f: Snackbar.() -> Unit = {}): Snackbar {
        val snackbar = Snackbar.make(baseContainer, message, length)
        f(snackbar)
        snackbar.show()
        return snackbar
    }

    fun requestPermission(permission: String, explanation: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        Dexter.withActivity(this)
                .withPermission(permission)
                .withListener(object : PermissionListener {

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // Continuing the request lets the system permission dialog appear again,
                        // without first showing any extra rationale UI.
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        onDenied()

                        // Only a permanent denial shows the explanation. Its Settings action opens
                        // this app's details page in the system settings as a new task, where the
                        // user can grant the permission by hand.
                        if (response.isPermanentlyDenied) {
                            snackbar(explanation, Snackbar.LENGTH_LONG) {
                                action("Settings") {
                                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:${packageName}"))
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                }
                            }
                        }
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        onGranted()
                    }

                })
                .check()

    }

    fun requestPermissionSoft(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        Dexter.withActivity(this)
                .withPermission(permission)
                .withListener(object : PermissionListener {

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // Unlike requestPermission, this cancels the request instead of asking
                        // again when a rationale would be shown, and no explanation or settings
                        // link is ever offered.
                        token.cancelPermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        onDenied()
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        onGranted()
                    }

                })
                .check()
    }
}
