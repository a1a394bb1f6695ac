/*
 * Builds a titled detail tab that shows a list; SimilarPresenter is attached through the
 * annotation, and onCreateLayout supplies the layout. Once that layout is bound, initialize gives
 * similarList a linear layout manager and a divider decoration.
 */
package tv.melnolia.android.ui.detail

import android.support.v7.widget.LinearLayoutManager
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentSimilarBinding
import tv.melnolia.android.util.DividerDecoration

@RequiresPresenter(SimilarPresenter::class)
class SimilarFragment: TitledFragment<SimilarPresenter, FragmentSimilarBinding>() {
    override val title: Int = R.string.detail_similar_title

    override fun onCreateLayout() = R.layout.fragment_similar

    /**
     * Runs as an extension on the binding, so similarList is the bound view. Without the layout
     * manager set here, the list cannot lay out any rows.
     */
    override fun FragmentSimilarBinding.initialize() {
        similarList.layoutManager = LinearLayoutManager(context)
        similarList.addItemDecoration(
            DividerDecoration(
                baseActivity,
                R.drawable.divider_1dp
            ).create()
        )
    }
}
