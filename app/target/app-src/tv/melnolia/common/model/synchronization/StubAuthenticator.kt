package tv.melnolia.common.model.synchronization

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * Stub authenticator. Needed for technical reasons exclusively.
 */
class StubAuthenticator(context: Context): AbstractAccountAuthenticator(context) {

	/**
	 * Operations the stub does not serve throw UnsupportedOperationException; only
	 * confirmCredentials and addAccount return null instead.
	 */
	override fun editProperties(r: AccountAuthenticatorResponse, s: String): Bundle {
		throw UnsupportedOperationException()
	}

	override fun getAuthTokenLabel(s: String): String {
		throw UnsupportedOperationException()
	}

	override fun confirmCredentials(r: AccountAuthenticatorResponse, account: Account, bundle: Bundle): Bundle? {
		return null
	}

	override fun updateCredentials(r: AccountAuthenticatorResponse, account: Account, s: String, bundle: Bundle): Bundle {
		throw UnsupportedOperationException()
	}

	override fun getAuthToken(r: AccountAuthenticatorResponse, account: Account, s: String, bundle: Bundle): Bundle {
		throw UnsupportedOperationException()
	}

	/**
	 * Returns null rather than throwing, so a request to add an account gets no bundle back
	 * instead of an exception.
	 */
	override fun addAccount(r: AccountAuthenticatorResponse, s: String, s2: String, strings: Array<out String>, bundle: Bundle): Bundle? {
		return null
	}

	override fun hasFeatures(r: AccountAuthenticatorResponse, account: Account, strings: Array<out String>): Bundle {
		throw UnsupportedOperationException()
	}
}
