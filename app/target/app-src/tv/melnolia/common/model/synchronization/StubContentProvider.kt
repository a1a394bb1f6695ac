package tv.melnolia.common.model.synchronization

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Stub content provider. Needed for technical reasons exclusively.
 */
class StubContentProvider : ContentProvider() {

	/**
	 * Reports a successful start even though the provider holds no data.
	 */
	override fun onCreate() = true

	override fun insert(uri: Uri, values: ContentValues): Uri? = null

	/**
	 * Nothing is stored, so queries return null and writes report zero affected rows.
	 */
	override fun query(uri: Uri, projection: Array<out String>, selection: String, selectionArgs: Array<out String>, sortOrder: String): Cursor? = null

	override fun delete(uri: Uri, selection: String, selectionArgs: Array<out String>) = 0

	override fun update(uri: Uri, values: ContentValues, selection: String, selectionArgs: Array<out String>) = 0

	override fun getType(uri: Uri): String? = null
}
