package tv.melnolia.common.model.entity

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import android.databinding.BaseObservable
import android.databinding.ObservableInt

import kotlin.ReplaceWith
import kotlin.ranges.LongRange

import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.formatAsTime
import tv.melnolia.common.util.or

@Entity(
  tableName = "channel",
  indices = [
    Index(name = "channel_fetch_by_global_id_index", value = ["id_epg"]),
    Index(name = "channel_fetch_by_id_index", value = ["id"]),
    Index(name = "channel_order_index", value = ["channel_order"]),
    Index(
      name = "channel_distinct_catchup_index",
      value = ["catchup_length", "id_epg", "id"]
    ),
    Index(name = "channel_distinct_catchup_ids_index", value = ["catchup_length", "id_epg"])
  ]
)
/**
 * Generated equals and hashCode cover only the constructor properties, so logoUrl, currentEpg,
 * position and streamUrlIndex are ignored.
 */
data class Channel(
  @PrimaryKey
  var id: Long = -1,
  var name: String? = null,
  var id_epg: Int? = null,
  var timeshift: Boolean? = null,
  var catchup_length: Int? = null,
  var pvr: Boolean? = null,
  var channel_order: Int? = null,
  @Embedded(prefix = "lock_")
  var parental_lock: ParentalLock? = null,
  @Embedded(prefix = "broadcast_time_")
  var broadcast_time: BroadcastTime? = null,
  var content_sources: List<ApiContentSource>? = null,
  var order: List<ApiChannelProtocol> = arrayListOf()
) : BaseObservable(), ComparableModel<Channel> {

  /**
   * Channel logo url.
   */
  @Ignore
  @Volatile
  var logoUrl: String = ""

  @Ignore
  var currentEpg: Epg? = null
    internal set

  @Ignore
  var position: Int = 0

  @Ignore
  private var streamUrlIndex: Int = 0

  @Ignore
  val observableRuntimeProgress = ObservableInt(runtimeProgress)

  private fun getSourcesWithIndex(index: Int): List<ApiContentSource> {
    // Fallback protocol id when no protocol exists at the given index
    val sourceId = order.getOrNull(index)?.id.or { -1 }

    val all = content_sources.orEmpty()
    val sources = all.filter { it.id_protocol == sourceId }
    return sources.sortedByDescending { it.weight }
  }

  val streamUrl: String
    get() {
      val sources = getSourcesWithIndex(streamUrlIndex)
      // Sources are sorted by descending weight, so this takes the first top-weight source, then
      // its first URL, or "" when there is none.
      return sources.firstOrNull { it.weight == sources.firstOrNull()?.weight }?.streamUrls?.firstOrNull().orEmpty()
    }

  val protocolName get() = order.firstOrNull()?.name.orEmpty()

  /**
   * Null when content_sources is null, which is distinct from false.
   */
  val requiresAuthorization get() = content_sources?.any { it.requires_authorization }

  @Deprecated("Use currentEpg.isLocked instead", ReplaceWith("currentEpg?.isLocked == true"))
  val locked get() = parental_lock?.enabled == true

  val runtime
    get() = currentEpg?.run {
      val start = startMillis.formatAsTime()
      val end = endMillis.formatAsTime()
      "$start-$end"
    }.orEmpty()

  val runtimeProgress get() = currentEpg?.runtimeProgress ?: 0

  fun getLockRange(date: Long): LongRange {
    if (parental_lock?.enabled != true) {
      return LongRange.EMPTY
    }
    // A lock with no range for this date also yields an empty range.
    return parental_lock?.getLockedRange(date).or(LongRange.EMPTY)
  }

  fun nextStreamUrl() {
    // Moves to the next protocol in order; past the end, getOrNull gives the -1 fallback id.
    // Nothing here resets the index.
    streamUrlIndex++
  }

  /**
   * Check if [other] is still the same as this instance.
   */
  override fun sameAs(other: Channel): Boolean {
    // Only id and timeshift decide identity; contentSameAs also compares currentEpg.
    return id == other.id && timeshift == other.timeshift
  }

  /**
   * Check that contents of [other] are same as this one.
   */
  override fun contentSameAs(other: Channel) = sameAs(other) && currentEpg == other.currentEpg

  fun updateProgress(): Int {
    val progress = runtimeProgress
    observableRuntimeProgress.set(progress)
    return progress
  }

  fun unpair() {
    currentEpg?.unpair()
    currentEpg = null
  }
}
