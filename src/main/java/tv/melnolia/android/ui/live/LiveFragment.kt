/*
 * Shows the channel list in a RecyclerView with 1dp dividers. The presenter's drag/swipe callback
 * is attached through ItemTouchHelper only in portrait or on tablets. That choice is re-evaluated
 * when the configuration changes, and a null target detaches the helper. On resume the presenter's
 * callback is notified first, and then the list jumps back to the parent's shared first visible
 * child. A parent can hook scroll syncing in through attachListener.
 */
package tv.melnolia.android.ui.live

import android.content.res.Configuration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentLiveBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.DividerDecoration
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.common.util.boundTo
import tv.melnolia.common.util.bounds

/**
 * Fragment to show iptv channels
 */
@RequiresPresenter(LivePresenter::class)
class LiveFragment : BaseFragment<LivePresenter, FragmentLiveBinding>() {
    /**
     * Lazy, so the presenter exists before first use.
     */
    private val touchHelper by lazy { ItemTouchHelper(presenter!!.callback) }


    override fun onCreateLayout() = R.layout.fragment_live

    override fun FragmentLiveBinding.initialize() {
        liveList.layoutManager = LinearLayoutManager(context)
        liveList.addItemDecoration(DividerDecoration(baseActivity, R.drawable.divider_1dp).create())

        // Attaching to null removes the helper, so landscape phones get no swipe or drag.
        touchHelper.attachToRecyclerView(if (this@LiveFragment.isPortrait || resources.isTablet) binding.liveList else null)
    }

    override fun onResume() {
        super.onResume()
        presenter!!.callback.onResume()

        // Restores the shared list position, or 0 when there is no parent. scrollToPosition targets
        // the row above, hence the 1.
        scrollToPosition((presenter!!.parent?.firstVisibleChild ?: 0) + 1)
    }

    /**
     * A null newConfig counts as not portrait, so the helper stays only on tablets.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        presenter!!.onConfigurationChanged()

        touchHelper.attachToRecyclerView(if (newConfig?.isPortrait == true || resources.isTablet) binding.liveList else null)
    }

    /**
     * Rebinds the row at position from current adapter data, and does nothing if no adapter is
     * set.
     */
    fun returnItem(position: Int) {
        binding.liveList.adapter?.notifyItemChanged(position)
    }

    /**
     * Scroll to channel in list
     * [position] of channel
     */
    fun scrollToPosition(position: Int) {
        val bounds = presenter!!.viewModel.items.bounds
        // Position is shifted back by one and then passed through boundTo against the item list's
        // bounds. For example, onResume with firstVisibleChild 4 passes 5, which gives index 4
        // before bounding. An offset of 0 puts that row at the top edge.
        val bound = (position - 1).boundTo(bounds)

        (binding.liveList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(bound, 0)
    }

    /**
     * Each call adds another listener, so calling twice with the same listener delivers its events
     * twice.
     */
    fun attachListener(syncedLiveListener: RecyclerView.OnScrollListener) {
        binding.liveList.addOnScrollListener(syncedLiveListener)
    }
}
