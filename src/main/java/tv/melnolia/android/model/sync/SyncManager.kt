/*
 * Creates the app's sync account once, when the singleton is built, and sends sync requests for it
 * under the authority named in resources. Because the account is made in init, mAccount is set
 * before either start method can run.
 */
package tv.melnolia.android.model.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.android.MyApplication
import tv.melnolia.android.R
import tv.melnolia.common.util.Config

@Singleton
class SyncManager @Inject constructor(private val config: Config, private val myApplication: MyApplication, private val resources: Resources) {

	var mAccount: Account? = null

	init {
		initialization()
	}

	private fun initialization() {
		checkAccount()
	}
	
	private fun checkAccount() {
		mAccount = createSyncAccount()
	}

	fun startSync() {

		val bundle = Bundle()
		// With both flags false, this is a routine request that the framework may delay or batch.
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false)
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false)

		ContentResolver.requestSync(mAccount, getAuthority(), bundle)
	}

	fun startSyncImmediately() {
		// With no token set, the request is skipped. When it is sent, manual plus expedited asks
		// the framework to run it at once.
		if(!config.token.isBlank()) {
			val bundle = Bundle()
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)

			ContentResolver.requestSync(mAccount, getAuthority(), bundle)
		}
	}

	fun getAuthority():String {
		return resources.getString(R.string.authorities)
	}
	
	
	private fun createSyncAccount(): Account {
		val appName = resources.getString(R.string.app_name)
		val accountType = resources.getString(R.string.account_type)
		val newAccount = Account(appName, accountType)
		val accountManager = myApplication.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

		// addAccountExplicitly returns false when the account already exists or can't be added, so
		// auto-sync is switched on only on first creation. The Account is returned either way.
		if (accountManager.addAccountExplicitly(newAccount, null, null)) {
			ContentResolver.setMasterSyncAutomatically(true)
			ContentResolver.setSyncAutomatically(newAccount, getAuthority(), true)
		}

		return newAccount
	}
}
