/*
 * Hosts the detail screen: a collapsible app bar over a tabbed pager of About, Episodes and
 * Similar pages. Broadcast and channel ids arrive either through arguments set by the with
 * factories or later through updateWith, and both paths end in DetailPresenter.setValues.
 * Orientation flags are pushed into the presenter's view model on create, on reinstatement and on
 * each update. Tab switches requested before the binding exists are kept in defaultTab and applied
 * when the pager is first set up.
 */
package tv.melnolia.android.ui.detail

import android.os.Bundle
import android.support.design.widget.TabLayout
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentDetailBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isReallyPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.util.retain
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg

@RequiresPresenter(DetailPresenter::class)
class DetailFragment : BaseFragment<DetailPresenter, FragmentDetailBinding>() {

    private lateinit var adapter: DetailPager

    override fun onCreateLayout() = R.layout.fragment_detail

    /**
     * Both indexes are looked up in the pager's current pages and are -1 while no matching page is
     * present.
     */
    private val episodesIndex
        get() = adapter.indexOf { it is EpisodesFragment }

    private val aboutIndex
        get() = adapter.indexOf { it is AboutFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets count as portrait whatever their orientation, so isPortrait is true on any
        // tablet.
        presenter.viewModel.isPortrait.set(isTablet() || isPortrait)
        presenter.viewModel.isReallyPortrait.set(isReallyPortrait)

        adapter = DetailPager(childFragmentManager, context?.resources)

        // Missing arguments fall back to -1 and false. The Recorded factory never stores
        // SHOULD_FOCUS, so such a fragment reads false here.
        val broadcastId = arguments?.getLong(BROADCAST_ID, -1L) ?: -1L
        val channelId = arguments?.getLong(CHANNEL_ID, -1L) ?: -1L
        val shouldFocus = arguments?.getBoolean(SHOULD_FOCUS, false) ?: false

        // Without a broadcast id the presenter is left unset until updateWith supplies one.
        if (broadcastId != -1L) {
            presenter.setValues(broadcastId, channelId, shouldFocus)
        }
    }

    private var defaultTab: Int = 0

    override fun FragmentDetailBinding.initialize() {

        // This order fixes the tab positions: About 0, Episodes 1, Similar 2.
        adapter.update(
                AboutFragment().retain(),
                EpisodesFragment().retain(),
                SimilarFragment().retain())

        detailPager.adapter = this@DetailFragment.adapter
        // Set before setupWithViewPager so the tabs start on the requested page.
        detailPager.currentItem = defaultTab
        detailTab.setupWithViewPager(detailPager)
        detailTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
            // Selecting About opens the app bar fully, with animation.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                if (p0 != null && p0.position == aboutIndex) {
                    expand()
                }
            }
        })
        // The listener only reacts to later tab changes, so starting on the About tab is handled
        // here.
        if (detailTab.selectedTabPosition == aboutIndex) {
            expand()
        }
    }

    override fun onReinstated() {
        context ?: return

        presenter.viewModel.isPortrait.set(isTablet() || isPortrait)
        presenter.viewModel.isReallyPortrait.set(isReallyPortrait)
        // Re-sends the ids the presenter already holds so it loads again for the current state.
        presenter.setValues(presenter.broadcastId, presenter.channelId, presenter.shouldFocus)
    }

    fun expand() {
        binding.detailAppbar.setExpanded(true, true)
    }

    private fun updateWith(epg: Epg) {
        presenter.setValues(epg.id, epg.channelId, true)
    }

    private fun updateWith(epg: SearchSimilarEpg) {
        // The extra flag is true only when the entry reports more than one result: total_count 3
        // gives true, 1 gives false.
        presenter.setValues(epg.id, epg.channelId, true, epg.total_count > 1)
    }

    private fun updateWith(recorded: Recorded) {
        presenter.setValues(recorded.id_broadcast, recorded.id_channel, false)
    }

    fun updateWith(any: Any) {
        // Types other than these three leave the presenter unchanged. The orientation flags below
        // are still refreshed when a context exists.
        when (any) {
            is Epg -> updateWith(any)
            is SearchSimilarEpg -> updateWith(any)
            is Recorded -> updateWith(recorded = any)
        }
        context ?: return

        presenter.viewModel.isPortrait.set(isTablet() || isPortrait)
        presenter.viewModel.isReallyPortrait.set(isReallyPortrait)
    }

    fun switchToEpisodes() {
        // Before the binding exists the page index is kept in defaultTab for initialize to apply.
        if (isBindingInitialized()) {
            binding.detailPager.currentItem = episodesIndex
        } else {
            defaultTab = 1
        }
    }

    fun switchToAbout() {
        if (isBindingInitialized()) {
            binding.detailPager.currentItem = aboutIndex
        } else {
            defaultTab = aboutIndex
        }
    }

    companion object {

        private const val BROADCAST_ID = "broadcast_id"
        private const val CHANNEL_ID = "channel_id"
        private const val SHOULD_FOCUS = "should_focus"

        fun with(epg: Epg) = DetailFragment().apply {
            arguments = Bundle().apply {
                putLong(BROADCAST_ID, epg.id)
                putLong(CHANNEL_ID, epg.channelId)
                putBoolean(SHOULD_FOCUS, true)
            }
        }.retain()

        fun with(epg: SearchSimilarEpg) = DetailFragment().apply {
            arguments = Bundle().apply {
                putLong(BROADCAST_ID, epg.id)
                putLong(CHANNEL_ID, epg.channelId)
                putBoolean(SHOULD_FOCUS, true)
            }
        }.retain()

        fun with(recorded: Recorded) = DetailFragment().apply {
            arguments = Bundle().apply {
                putLong(BROADCAST_ID, recorded.id_broadcast)
                putLong(CHANNEL_ID, recorded.id_channel)
            }
        }.retain()

        /**
         * Dispatches to the typed factory; any other type throws IllegalArgumentException.
         */
        fun with(any: Any) = when (any) {
            is Epg -> with(any)
            is SearchSimilarEpg -> with(any)
            is Recorded -> with(any)
            else -> throw IllegalArgumentException("Unimplemented object $any")
        }
    }
}
