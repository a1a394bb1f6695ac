package tv.melnolia.common.model.synchronization

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * AuthenticatorService callback service intended to handle Account creation during synchronization setup.
 */
class AuthenticatorService : Service() {

	/**
	 * Each onCreate replaces the authenticator shared by all instances through the companion
	 * object.
	 */
	override fun onCreate() {
		mAuthenticator = StubAuthenticator(this)
	}

	/**
	 * onCreate always runs before onBind, so the lateinit authenticator is set here.
	 */
	override fun onBind(intent: Intent): IBinder = mAuthenticator.iBinder

	companion object {

		/**
		 * Authenticator instance.
		 */
		private lateinit var mAuthenticator: StubAuthenticator
	}
}
