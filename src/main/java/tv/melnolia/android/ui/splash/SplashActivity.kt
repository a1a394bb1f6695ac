/*
 * Hosts the splash screen, whose logic lives in SplashScreenPresenter, attached through the
 * RequiresPresenter annotation. Both start overloads open it as the only activity of a new task,
 * and the second also carries an error message extra.
 */
package tv.melnolia.android.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivitySplashBinding
import tv.melnolia.android.ui.base.BaseActivity

@RequiresPresenter(SplashScreenPresenter::class)
class SplashActivity : BaseActivity<SplashScreenPresenter, ActivitySplashBinding>() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK finishes every
            // activity already in that task, so back does not return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        fun start(context: Context, errorMessage: String) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(ERROR_MESSAGE_EXTRA, errorMessage)

            context.startActivity(intent)
        }

        const val ERROR_MESSAGE_EXTRA = "error_message_extra"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateLayout(): Int {
        return R.layout.activity_splash
    }

    override fun ActivitySplashBinding.initialize() {

    }
}
