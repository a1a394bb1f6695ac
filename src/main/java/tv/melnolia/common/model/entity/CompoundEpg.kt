/*
 * Merges several Epg entries for one broadcast into one model. Scalar fields come from the first
 * entry after sorting, while capability flags hold if any entry has them. A one-minute ticker,
 * started lazily on first read, refreshes an observable progress value for data binding.
 */
package tv.melnolia.common.model.entity

import android.databinding.ObservableInt
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.subscribeSafe

data class CompoundEpg(private val _epgs: List<Epg>) : ComparableModel<CompoundEpg> {
    private var runtimeUpdater: Disposable? = null

    /**
     * sortedBy puts non-HD entries before HD ones, and reversing then puts HD first; e.g. [A sd, B
     * hd, C sd] becomes [A, C, B], then [B, C, A].
     */
    val epgs: List<Epg> = _epgs.sortedBy { it.isHD }.asReversed()

    /**
     * first() throws on an empty list, so every single-value getter below needs at least one
     * entry.
     */
    private val epg
        get() = epgs.first()

    fun sameAsEpg(other: Epg): Boolean = epgs.any { it.sameAs(other) }

    override fun sameAs(other: CompoundEpg): Boolean = id == other.id

    /**
     * Compares the unsorted input list, so the same entries in another order count as different
     * content.
     */
    override fun contentSameAs(other: CompoundEpg): Boolean = _epgs == other._epgs

    val id get() = epg.id

    val name get() = epg.name

    val title get() = epg.title

    val longDescription get() = epg.longDescription

    val episodesSubtitle get() = epg.episodesSubtitle

    val channelTime get() = epg.channelTime

    val startMillis get() = epg.startMillis

    val runtimeProgress get() = epg.runtimeProgress

    val isHD get() = epgs.any { it.isHD }

    val canRecord get() = epgs.any { it.canRecord }

    val isPlayable get() = epgs.any { it.isPlayable }

    val isBackwardsPlayable get() = epgs.any { it.isBackwardsPlayable }

    val isRecorded get() = epgs.any { it.isRecorded }

    val channels get() = epgs.mapNotNull { it.channel }

    val channelIds get() = channels.map { it.id }

    private val oRuntimeProgressValue = ObservableInt(runtimeProgress)

    val oRuntimeProgress: ObservableInt
        get() {
            // Starts only on first read; the value captured at construction stays until the first
            // tick, one minute later.
            if (runtimeUpdater == null) {
                val self = WeakReference(this)
                val observable = Observable.interval(1, TimeUnit.MINUTES)
                    .takeWhile { self.get() != null }

                runtimeUpdater = observable.subscribeSafe {
                    self.get()?.let { owner -> owner.oRuntimeProgressValue.set(owner.runtimeProgress) }
                }
            }

            return oRuntimeProgressValue
        }
}
