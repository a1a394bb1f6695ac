/*
 * Shows the episodes tab of the detail screen as a vertical list with dividers, titled by a string
 * resource and backed by EpisodesPresenter, and lets callers jump the list to a given position.
 */
package tv.melnolia.android.ui.detail

import android.support.v7.widget.LinearLayoutManager

import nucleus5.factory.RequiresPresenter

import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentEpisodesBinding
import tv.melnolia.android.util.DividerDecoration

@RequiresPresenter(EpisodesPresenter::class)
class EpisodesFragment : TitledFragment<EpisodesPresenter, FragmentEpisodesBinding>() {

    override val title: Int = R.string.detail_episodes_title

    override fun onCreateLayout(): Int = R.layout.fragment_episodes

    override fun FragmentEpisodesBinding.initialize() {
        episodesList.apply {
            layoutManager = LinearLayoutManager(context)
            // Zero durations make add, change, move and remove updates appear at once without
            // animation; the block is skipped when the list has no animator.
            itemAnimator?.let {
                it.addDuration = 0
                it.changeDuration = 0
                it.moveDuration = 0
                it.removeDuration = 0
            }
            addItemDecoration(DividerDecoration(baseActivity, R.drawable.divider_1dp).create())
        }
    }

    fun scrollTo(position: Int) {
        // Jumps straight to the item without a smooth scroll.
        binding.episodesList.scrollToPosition(position)
    }
}
