/*
 * Drives the unlock screen, where four single-character fields in the view model form a PIN.
 * Change callbacks registered in onCreate move focus forward as each field gets one character.
 * Once the fourth field does, the joined PIN is checked through SettingsRepository. Success
 * finishes the activity with result PIN_OK, while an error shows a failure dialog and resets all
 * fields.
 */
package tv.melnolia.android.ui.unlock

import android.databinding.ObservableField
import android.os.Bundle
import javax.inject.Inject
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.common.data.repository.SettingsRepository
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class UnlockScreenPresenter : BasePresenter<UnlockActivity, Any, UnlockScreenPresenter.UnlockScreenViewModel>() {

    @Inject lateinit var config: Config
    @Inject lateinit var settings: SettingsRepository

    override fun onCreateViewModel(): UnlockScreenViewModel {
        return UnlockScreenViewModel()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Each filled digit moves focus to the next field; clearing a later field resets the whole pin
        viewModel.p1.addOnPropertyChangedCallback {
            if (get()?.length == 1) {
                withView { it.binding.etPin2.requestFocus() }
            }
        }

        viewModel.p2.addOnPropertyChangedCallback {
            if (get()?.length == 1) {
                withView { it.binding.etPin3.requestFocus() }
            } else {
                deleteEtAndFocusFirst()
            }
        }

        viewModel.p3.addOnPropertyChangedCallback {
            if (get()?.length == 1) {
                withView { it.binding.etPin4.requestFocus() }
            } else {
                deleteEtAndFocusFirst()
            }
        }

        // The fourth character starts the check instead of moving focus.
        viewModel.p4.addOnPropertyChangedCallback {
            if (get()?.length == 1) {
                checkPin()
            } else {
                deleteEtAndFocusFirst()
            }
        }
    }

    /**
     * Runs after a later field is emptied or a check fails, and returns focus to the first field
     * so entry starts over.
     */
    private fun deleteEtAndFocusFirst() {
        viewModel.p1.set("")
        viewModel.p2.set("")
        viewModel.p3.set("")
        viewModel.p4.set("")
        withView { it.binding.etPin1.requestFocus() }
    }

    private fun checkPin() {
        // For example, fields "1", "2", "3" and "4" join into "1234" in field order.
        val pin = viewModel.p1.get() + viewModel.p2.get() + viewModel.p3.get() + viewModel.p4.get()
        settings.isPinCorrect(pin).subscribeSafe(onError = {
            withView {
                it.failureDialog(R.string.checking_pin_failed)
                deleteEtAndFocusFirst()
            }
        }) {
            withView {
                it.setResult(BaseActivity.PIN_OK)
                it.finish()
            }
        }
    }

    inner class UnlockScreenViewModel : LoadingViewModel() {
        val p1 = ObservableField("")
        val p2 = ObservableField("")
        val p3 = ObservableField("")
        val p4 = ObservableField("")

        /**
         * The view model is marked loaded as soon as it is built, since nothing is fetched before
         * the user types.
         */
        init {
            setLoaded()
        }
    }
}
