/*
 * Hosts the four-field PIN entry screen, whose logic lives in UnlockScreenPresenter.
 */
package tv.melnolia.android.ui.unlock

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityUnlockBinding
import tv.melnolia.android.ui.base.BaseActivity

@RequiresPresenter(UnlockScreenPresenter::class)
class UnlockActivity : BaseActivity<UnlockScreenPresenter, ActivityUnlockBinding>() {
    companion object {
        fun start(activity: AppCompatActivity) {
            // PIN_OK is the request code, and the presenter returns the same value as the result
            // code when the pin is accepted.
            activity.startActivityForResult(Intent(activity, UnlockActivity::class.java), BaseActivity.PIN_OK)
        }
    }

    override fun ActivityUnlockBinding.initialize() {

    }

    override fun onCreateLayout(): Int {
        return R.layout.activity_unlock
    }
}
