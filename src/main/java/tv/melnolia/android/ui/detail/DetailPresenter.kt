/*
 * Presents the detail screen for one broadcast. It loads a Detail by broadcast id into its view
 * model, picks the About or Episodes tab, and forwards navigation and player requests to its
 * parent Coordinator. Bus events keep it in step: a channel change with a new current program
 * reloads the detail, a player expand re-lays out the tab strip, and a configuration change
 * updates the orientation flags. Player visibility and the over-video flag are mirrored from the
 * parent once it is set, and the parent-backed properties need a parent attached before they are
 * read.
 */
package tv.melnolia.android.ui.detail

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.support.design.widget.TabItem

import javax.inject.Inject

import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.view.detail.CustomTabLayout
import tv.melnolia.common.data.repository.DetailRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Detail
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.PlayerExpandedEvent
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.subscribeSafe

class DetailPresenter : BasePresenter<DetailFragment, Coordinator, DetailPresenter.ViewModel>(),
        DetailCoordinator {

    @Inject
    lateinit var detailRepo: DetailRepository

    @Inject
    lateinit var context: Context

    override var epg: Epg? = null
    override var selectedFromEpisodes: Boolean = false

    override val shouldFocus: Boolean
        get() = viewModel.shouldFocus
    override var detailBroadcastId: Long = -1
    override val broadcastId: Long
        get() = viewModel.broadcastId
    override val channelId: Long
        get() = viewModel.channelId
    override val detail: ObservableField<Detail>
        get() = viewModel.detail
    /**
     * Throws when no parent is set, because the null-safe call is followed by !!; the same holds
     * for isExpanded.
     */
    override val isPlayerVisible: ObservableBoolean
        get() = parent?.isPlayerVisible!!
    override val isExpanded: ObservableBoolean
        get() = parent?.isExpanded!!
    override val showDetailOverVideo: ObservableBoolean
        get() = viewModel.showDetailOverVideo

    /**
     * Reads false without a parent, and a write without a parent is silently dropped.
     */
    override var isPlayerExpanded: Boolean
        get() = parent != null && parent!!.isPlayerExpanded
        set(value) {
            parent?.isPlayerExpanded = value
        }

    fun isTablet(): Boolean = context.resources.isTablet

    override fun onCreateViewModel(): ViewModel = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        viewModel.setLoaded()

        rxBus
                .register(ChannelChangedEvent::class)
                .subscribeSafe { newChannel ->
                    if (newChannel.channel?.currentEpg != null) {
                        newChannel.channel?.currentEpg?.let {
                            val epgId = it.program_id
                            // Reloads only when the program id differs from the current epg, so
                            // two events for program_id 42 trigger one fetch; setValues then
                            // overwrites epg with the parent's epg.
                            if (epg == null || epgId != epg!!.program_id) {
                                epg = it
                                // If selectedFromEpisodes is set, setValues clears it and skips
                                // this load.
                                setValues(it.id, it.channelId, true)
                            }
                        }
                    }
                }
                .attach()

        rxBus
                .register(PlayerExpandedEvent::class)
                .subscribeSafe {
                    // Force the tab layout and its tabs to re-measure after the player size changed
                    withView {
                        // Every lookup dereferences view with !!, so the fragment must have a view
                        // whenever withView runs this block.
                        it.view!!.findViewById<CustomTabLayout>(R.id.detail_tab)
                                ?.requestLayout()
                        it.view!!.findViewById<CustomTabLayout>(R.id.detail_tab)
                                ?.invalidate()

                        it.view!!.findViewById<TabItem>(R.id.detail_tab1)?.requestLayout()
                        it.view!!.findViewById<TabItem>(R.id.detail_tab1)?.invalidate()

                        it.view!!.findViewById<TabItem>(R.id.detail_tab2)?.requestLayout()
                        it.view!!.findViewById<TabItem>(R.id.detail_tab2)?.invalidate()

                        it.view!!.findViewById<TabItem>(R.id.detail_tab3)?.requestLayout()
                        it.view!!.findViewById<TabItem>(R.id.detail_tab3)?.invalidate()
                    }
                }
                .attach()

        rxBus
                .register(NewConfiguration::class)
                .subscribeSafe {
                    // On tablets isPortrait is forced true whatever the orientation, while
                    // isReallyPortrait follows the real configuration; a tablet in landscape gets
                    // true and false.
                    viewModel.isPortrait.set(
                            isTablet() ||
                                    it.newConfiguration.isPortrait)
                    viewModel.isReallyPortrait.set(it.newConfiguration.isPortrait)
                }
                .attach()
    }

    override fun onParentSet(parent: Coordinator) {
        // Current values are copied first so the view model is correct before any change callback
        // fires.
        viewModel.isPlaying.set(parent.isPlayerVisible.get())
        viewModel.showDetailOverVideo.set(parent.showDetailOverVideo.get())
        parent.isPlayerVisible.addOnPropertyChangedCallback(fireUponSetting = true) {
            viewModel.isPlaying.set(get())
        }
        // Reads the value back from the parent rather than from the callback receiver.
        parent.showDetailOverVideo.addOnPropertyChangedCallback {
            viewModel.showDetailOverVideo.set(parent.showDetailOverVideo.get())
        }
    }

    /**
     * Each navigation and player call below forwards to the parent and does nothing when none is
     * set.
     */
    override fun navigateToDetail(epg: Epg) {
        parent?.navigateToDetail(epg)
    }

    override fun navigateToDetail(epg: SearchSimilarEpg) {
        parent?.navigateToDetail(epg)
    }

    override fun navigateToDetail(recorded: Recorded) {
        parent?.navigateToDetail(recorded)
    }

    override fun openPlayer(channel: Channel) {
        parent?.openPlayer(channel)
    }

    override fun openPlayer(epg: Epg) {
        parent?.openPlayer(epg)
    }

    override fun openPlayer(epg: SearchSimilarEpg) {
        parent?.openPlayer(epg)
    }

    override fun openPlayer(recorded: Recorded) {
        parent?.openPlayer(recorded)
    }

    override fun updatePlayerIfPlayingLive(it: Channel) {
        parent?.updatePlayerIfPlayingLive(it)
    }

    override fun closePlayer() {
        parent?.closePlayer()
    }

    fun onBackClicked() {
        withView {
            it.activity?.onBackPressed()
        }
    }

    /**
     * Shows a broadcast: stores the ids and focus flag, clears the old detail, starts the fetch
     * and selects a tab.
     */
    fun setValues(broadcastId: Long, channelId: Long, shouldFocus: Boolean,
                  shouldGoToEpisodes: Boolean = false) {

        // One call is swallowed after a selection from the episodes list: the flag is reset and
        // nothing loads, so the following call proceeds normally.
        if (selectedFromEpisodes) {
            selectedFromEpisodes = false
            return
        }

        epg = parent?.epg
        parent?.detailBroadcastId = broadcastId

        viewModel.broadcastId = broadcastId
        viewModel.channelId = channelId
        viewModel.shouldFocus = shouldFocus
        // Cleared before the fetch so the view does not keep showing the previous broadcast while
        // the new one loads.
        viewModel.detail.set(null)

        detailRepo.getDetailByBroadcastId(broadcastId)
                .applyViewModel(viewModel)
                .applySchedulers()
                .subscribe({
                    viewModel.detail.set(it)
                }, {
                    // Errors are only printed, so detail stays null after a failed fetch.
                    it.printStackTrace()
                })
                .attach()

        // The tab switches immediately, without waiting for the fetch to complete.
        withView {
            if (shouldGoToEpisodes) {
                it.switchToEpisodes()
            } else {
                it.switchToAbout()
            }
        }
    }

    inner class ViewModel : LoadingViewModel() {
        /**
         * Starts at 0, while detailBroadcastId starts at -1.
         */
        var broadcastId: Long = 0
        var channelId: Long = 0
        var shouldFocus: Boolean = false
        val detail = ObservableField<Detail>()
        val isPlaying = ObservableBoolean(false)
        val isPortrait = ObservableBoolean(false)
        val isReallyPortrait = ObservableBoolean(false)
        /**
         * Defaults to true until onParentSet copies the parent's value.
         */
        val showDetailOverVideo = ObservableBoolean(true)
    }
}
