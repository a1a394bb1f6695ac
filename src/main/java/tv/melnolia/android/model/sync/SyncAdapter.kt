/*
 * Runs the shared Synchronization whenever the Android sync framework calls this adapter. It turns
 * the result code into SyncResult counters that the framework reads to judge the run. Dependencies
 * are injected when the adapter is built, so both fields are set before any sync call.
 */
package tv.melnolia.android.model.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.util.Log
import javax.inject.Inject
import tv.melnolia.android.MyApplication
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.synchronization.Synchronization

class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

	@Inject
	lateinit var model: Model
	@Inject
	lateinit var synchronization: Synchronization

	init {
		// This fills the lateinit fields. onPerformSync reads synchronization, so this must run
		// before any sync, or that read throws UninitializedPropertyAccessException.
		MyApplication.inject(this)
	}

	override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
  		when (synchronization.run()) {
			Synchronization.SYNC_SOFT_ERROR -> {
				Log.d("sync", "Synchronization failed. Soft error occurred.")
				// Report a soft error so the framework retries with backoff
				syncResult.stats.numIoExceptions++
			}
			Synchronization.SYNC_HARD_ERROR -> {
				Log.d("sync", "Synchronization failed. Hard error occurred.")
				// Report a hard error to the framework
				syncResult.stats.numParseExceptions++
			}
			// On success no stats counter is raised, which the framework reads as a clean run.
			Synchronization.SYNC_SUCCESSFUL -> Log.d("sync", "Synchronization finished successfully.")
		}
	}
}
