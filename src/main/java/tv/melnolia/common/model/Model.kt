/*
 * Declares the app's data contract: pairing login yields one response, while adding or deleting a
 * recording may emit an Epg or complete empty.
 */
package tv.melnolia.common.model

import io.reactivex.Maybe
import io.reactivex.Single
import tv.melnolia.common.model.entity.ApiPairingResponse
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded

interface Model {
    var isUnlocked: Boolean
    fun loginWithPairingCode(pairingCode: String): Single<ApiPairingResponse>
    fun startSync()
    fun getEpgIdsForQuery()
    fun deleteRecord(recorded: Recorded): Maybe<Epg>
    fun addToRecords(recorded: Recorded): Maybe<Epg>
}
