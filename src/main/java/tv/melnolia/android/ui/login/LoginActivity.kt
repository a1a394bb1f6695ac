/*
 * Login screen that binds activity_login and uses LoginPresenter. During onCreate it registers a
 * keyboard listener that hides the header image and background while the soft keyboard is up, and
 * makes links in the subtitle tappable. Public methods put an error on the username or password
 * field and open the keyboard on it, or clear both errors and close the keyboard. Every onResume
 * re-applies the field padding.
 */
package tv.melnolia.android.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityLoginBinding
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.showKeyboard
import tv.melnolia.common.util.toPx

@RequiresPresenter(LoginPresenter::class)
class LoginActivity : BaseActivity<LoginPresenter, ActivityLoginBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing LoginActivity in the task.
            // NEW_TASK lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide the header while the soft keyboard is shown
        KeyboardVisibilityEvent.setEventListener(
                this,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isVisible: Boolean) {
                        with(binding) {
                            if (isVisible) {
                                // The header views are nullable in the binding, so ?. skips
                                // whichever one the binding lacks.
                                loginTopBg?.visibility = View.GONE
                                loginTopIv?.visibility = View.GONE
                            } else {
                                loginTopBg?.visibility = View.VISIBLE
                                loginTopIv?.visibility = View.VISIBLE
                            }
                        }

                    }
                })

        with(binding) {
            val loginSubtitle: TextView = findViewById(R.id.login_subtitle)
            // Without LinkMovementMethod, links in the subtitle text would show but not respond to
            // taps.
            loginSubtitle.setMovementMethod(LinkMovementMethod.getInstance())
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not once, so the padding is set again each time the screen
        // returns.
        fixEditTextPadding()
    }

    override fun onCreateLayout() = R.layout.activity_login

    fun setUserNameError() {
        with(binding) {
            // Enables the layout's error display before giving it the message text.
            loginUsernameLayout.isErrorEnabled = true
            loginUsernameLayout.error = getString(R.string.error_username)
            // this@LoginActivity picks the activity as receiver inside with(binding), so the
            // keyboard opens on the field in error.
            this@LoginActivity.showKeyboard(loginUsernameField)
        }
    }

    fun setPasswordError() {
        with(binding) {
            loginPasswordLayout.isErrorEnabled = true
            loginPasswordLayout.error = getString(R.string.error_password)
            this@LoginActivity.showKeyboard(loginPasswordField)
        }
    }

    fun resetErrors() {
        with(binding) {
            loginUsernameLayout.error = null
            loginUsernameLayout.isErrorEnabled = false
            loginPasswordLayout.error = null
            loginPasswordLayout.isErrorEnabled = false
            // Calls the no-argument hideKeyboard extension from the common utilities, not the
            // one-view member declared below.
            this@LoginActivity.hideKeyboard()
        }
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token. Flag 0 requests no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Keeps the horizontal padding of the fields and sets a fixed bottom padding
    fun fixEditTextPadding() {
        // post defers the change until the field's queued work has run, instead of setting it
        // mid-setup.
        findViewById<TextInputEditText>(R.id.login_username_field).post {
            findViewById<TextInputEditText>(R.id.login_username_field).setPadding(
                    findViewById<TextInputEditText>(R.id.login_username_field).paddingLeft,
                    0,
                    findViewById<TextInputEditText>(R.id.login_username_field).paddingRight,
                    15.toPx(resources).toInt()
                                                                                 )
        }
        // Same as the username field: left and right padding are kept, top becomes 0, and bottom
        // becomes 15 converted by toPx.
        findViewById<TextInputEditText>(R.id.login_password_field).post {
            findViewById<TextInputEditText>(R.id.login_password_field).setPadding(
                    findViewById<TextInputEditText>(R.id.login_password_field).paddingLeft,
                    0,
                    findViewById<TextInputEditText>(R.id.login_password_field).paddingRight,
                    15.toPx(resources).toInt()
                                                                                 )
        }
    }
}
