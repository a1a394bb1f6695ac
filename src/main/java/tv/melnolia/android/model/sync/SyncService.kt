/*
 * Hosts one SyncAdapter per process and hands its binder to the sync framework when it binds.
 */
package tv.melnolia.android.model.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SyncService : Service() {

	companion object {
		private val sSyncAdapterLock = Any()
		private var sSyncAdapter: SyncAdapter? = null
	}

	override fun onCreate() {
		// The lock stops concurrent onCreate calls from building two adapters.
		synchronized(sSyncAdapterLock) {
			if (sSyncAdapter == null) {
				sSyncAdapter = SyncAdapter(applicationContext, true)
			}
		}
	}

	override fun onBind(intent: Intent): IBinder? {
		return sSyncAdapter?.syncAdapterBinder
	}
}
