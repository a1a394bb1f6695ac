/*
 * Shows the recording list in a RecyclerView with a linear layout and dividers, and leaves its
 * data and touch callback to RecordingPresenter. An ItemTouchHelper built on that callback is
 * attached only in portrait or on tablets, and this choice is made again on each configuration
 * change. The first visible row is saved to the presenter on pause and scrolled back to on resume.
 */
package tv.melnolia.android.ui.recording

import android.content.res.Configuration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

import kotlinx.android.synthetic.main.fragment_recording.*

import nucleus5.factory.RequiresPresenter

import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentRecordingBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.DividerDecoration
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.common.util.boundTo
import tv.melnolia.common.util.bounds

@RequiresPresenter(RecordingPresenter::class)
class RecordingFragment: BaseFragment<RecordingPresenter, FragmentRecordingBinding>() {

    /**
     * Built lazily on first access, so the presenter must be set by then; afterwards this single
     * helper is only reattached or detached.
     */
    private val touchHelper by lazy {
        ItemTouchHelper(presenter!!.callback)
    }


    override fun onCreateLayout(): Int = R.layout.fragment_recording

    override fun FragmentRecordingBinding.initialize() {
        recordingList.apply {
            layoutManager = LinearLayoutManager(this@RecordingFragment.context)
        }
        recordingList.addItemDecoration(
                DividerDecoration(
                        baseActivity,
                        R.drawable.divider_1dp
                ).create()
        )

        presenter.let {
            // Attaching null detaches the helper, so landscape phones get no touch handling.
            if (isPortrait || resources.isTablet) {
                touchHelper.attachToRecyclerView(recordingList)
            } else {
                touchHelper.attachToRecyclerView(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter!!.callback.onResume()
        // The +1 cancels the -1 in scrollToPosition, so a saved first visible row of 4 scrolls
        // back to row 4.
        scrollToPosition(presenter!!.getLastRecordingVisiblePosition() + 1)
    }

    override fun onPause() {
        super.onPause()
        presenter!!.saveLastRecordingVisiblePosition(
                recording_list.findFirstVisibleChildPosition()
        )
    }

    fun scrollToPosition(position: Int) {
        // The target is position - 1 passed through boundTo with the items' bounds, and the row
        // lands at the top with zero offset.
        val bounds = presenter!!.viewModel.items.bounds
        binding.recordingList.apply {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    (position - 1).boundTo(bounds), 0
            )
        }
    }

    fun returnItem(position: Int) {
        binding.recordingList.adapter?.apply {
            notifyItemChanged(position)
        }
    }

    fun update() {
        presenter!!.update()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        presenter!!.onConfigurationChanged()
        // Uses the orientation from newConfig rather than the old configuration, with the same
        // portrait-or-tablet rule as initialize.
        touchHelper.attachToRecyclerView(
            if ((newConfig != null && newConfig.isPortrait) || resources.isTablet) {
                binding.recordingList
            } else {
                null
            }
        )
    }
}
