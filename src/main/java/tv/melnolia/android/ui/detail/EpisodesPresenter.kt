/*
 * Shows the scheduled episodes of the broadcast open in the detail screen and keeps at most one of
 * them expanded. Each change of the view model's broadcastId clears the list and reloads it from
 * the EPG repository. Tapping an episode toggles it and scrolls to it. Play on an expanded episode
 * opens the player and updates the ids, and the one-shot playFromEpisodes flag stops that id
 * change from reloading the list. Record changes come back through the RecordManager callback,
 * which rebuilds the matching item.
 */
package tv.melnolia.android.ui.detail

import android.content.Context
import android.databinding.ObservableLong
import android.os.Bundle

import javax.inject.Inject

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.util.EpisodeRVItem
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

class EpisodesPresenter : BasePresenter<EpisodesFragment, DetailCoordinator, EpisodesPresenter.ViewModel>() {
    @Inject lateinit var context: Context
    @Inject lateinit var epgRepo: EpgRepository
    /**
     * Built on first use, after injection has set context. The callback maps over a copy of the
     * items and replaces an item only when the epg's id equals the item's id and the recorded
     * channel equals the item's channel. Every other item passes through unchanged before the list
     * is diffed.
     */
    val recordManager: RecordManager by lazy {
        RecordManager(model, rxBus, context.resources, this::withView)
                .updateCallback { recorded, epg ->
                    viewModel.items.toMutableList().map {
                        it.apply {
                            val channel = item.channel
                            if (epg != null && channel != null && epg.id == item.id && recorded.id_channel == channel.id) {
                                epg.pairWithChannel(channel)
                                val updated = EpisodeRVItem(epg)
                                // Carries over the expanded state, so a recording change does not
                                // collapse the open episode.
                                updated.isExpanded.set(isExpanded.get())
                                return@map updated
                            }
                        }
                    }.let { viewModel.items.update(it) }
                }
    }

    /**
     * Set in onPlayClicked and cleared by the next updateItems call.
     */
    private var playFromEpisodes: Boolean = false
    private var epg: Epg? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Fires once at registration and on each player channel change, collapsing all items
        // except the coordinator's current epg.
        playerChannelId.addOnPropertyChangedCallback(fireUponSetting = true) { parent?.epg?.let { closeUnselectedItems(it) } }
    }

    override fun onCreateViewModel(): ViewModel {
        return ViewModel()
    }

    override fun onParentSet(parent: DetailCoordinator) {
        // Runs once now and on every detail change. ObservableLong notifies only when its value
        // really changes, so the broadcastId callback below does not rerun for the same id.
        parent.detail.addOnPropertyChangedCallback(fireUponSetting = true) {
            viewModel.broadcastId.set(parent.broadcastId)
            viewModel.channelId.set(parent.channelId)
        }

        viewModel.broadcastId.addOnPropertyChangedCallback(fireUponSetting = true) {
            updateItems(parent)
            epg = parent.epg
            // The list was just cleared unless playback started here, so this collapse mostly
            // affects kept items.
            epg?.let { closeUnselectedItems(it) }
        }
    }

    private fun updateItems(parent: DetailCoordinator) {
        epg?.program_id
        // Playback was started from this list, so the current items are kept
        if (playFromEpisodes) {
            playFromEpisodes = false
            return
        }

        // Cleared first so episodes of the previous broadcast are not shown while the new ones
        // load.
        viewModel.items.update(arrayListOf())
        attach(epgRepo.getScheduledEpgsForBroadcastId(parent.broadcastId)
                .flattenAsFlowable { it }
                .map { EpisodeRVItem(it) }
                .toList()
                .applyViewModel(viewModel)
                .subscribeSafe {
                    viewModel.items.update(it)
                    // Only when the coordinator asks for focus: the episode matching both ids is
                    // expanded and scrolled to.
                    if (parent.shouldFocus) {
                        it.find { it.matches(parent) }?.let { onEpisodeClicked(it) }
                    }
                })
    }

    private fun EpisodeRVItem.matches(parent: DetailCoordinator): Boolean =
            item.id == parent.broadcastId && item.channelId == parent.channelId

    fun onEpisodeClicked(item: EpisodeRVItem) {
        closeUnselectedItems(item.item)
        item.toggle()
        withView { view -> view.scrollTo(viewModel.items.indexOfFirst { it.item.sameAs(item.item) }) }
    }

    /**
     * The given epg's own item is left as it is, matched through sameAs.
     */
    private fun closeUnselectedItems(item: Epg) = viewModel.items
            .filterNot { it.item.sameAs(item) }
            .forEach { it.isExpanded.set(false) }

    fun onPlayClicked(item: EpisodeRVItem) {
        // On a collapsed item, the first tap on play only expands it.
        if (!item.isExpanded.get()) {
            onEpisodeClicked(item)
            return
        }

        epg = item.item
        epg?.let { epg ->
            if (playerBroadcastId.get() == epg.id && playerChannelId.get() == epg.channelId) {
                return // to the same epg
            }
            epg.cameFromType = Epg.CAME_FROM_EPISODES
            withView {
                it.unlock(epg.isLocked) {
                    // For example, a live episode with no channel gives false and returns at the
                    // next line.
                    parent?.selectedFromEpisodes = !epg.isNow || epg.channel != null
                    if (epg.isNow) {
                        // A live episode opens its channel. Without a channel nothing opens, so the
                        // next detail update is not skipped, and the ids below stay unchanged.
                        parent?.openPlayer(epg.channel ?: return@unlock)
                    } else {
                        parent?.openPlayer(epg)
                    }
                    // Consumed once by updateItems, so setting broadcastId below does not clear and reload
                    // the list the user is playing from. Set only when the id actually changes.
                    playFromEpisodes = viewModel.broadcastId.get() != epg.id
                    viewModel.broadcastId.set(epg.id)
                    viewModel.channelId.set(epg.channelId)
                }
            }
        }
    }

    fun onRecordClicked(epg: Epg) {
        withView {
            it.unlock(epg.isLocked) {
                // The result reaches the list through the updateCallback above.
                recordManager.saveOrDelete(epg.asRecorded())
            }
        }
    }

    /**
     * Inner, so itemBinding can hand the enclosing presenter to each item.
     */
    inner class ViewModel : LoadingViewModel() {
        val broadcastId = ObservableLong()
        val channelId = ObservableLong()
        val items = DiffObservableList(EpisodeRVItem.callback)
        val itemBinding: OnItemBind<EpisodeRVItem> = OnItemBind { binding, _, item ->
            item.bindWithPresenter(binding, this@EpisodesPresenter)
        }
    }
}
