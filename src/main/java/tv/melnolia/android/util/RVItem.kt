package tv.melnolia.android.util

import android.support.annotation.LayoutRes
import me.tatarka.bindingcollectionadapter2.ItemBinding
import tv.melnolia.android.ui.base.BasePresenter

/**
 * Pairs an item with the layout used to render it in a bound RecyclerView.
 */
open class RVItem<T>(
        val item: T,
        @LayoutRes val layoutRes: Int
) {
    // Data binding variable ids of the layout, the item and the presenter
    fun bind(binding: ItemBinding<*>) {
        binding.set(4, layoutRes)
        binding.bindExtra(12, item)
    }

    fun <Presenter : BasePresenter<*, *, *>> bindWithPresenter(binding: ItemBinding<*>, presenter: Presenter) {
        bind(binding)
        // Calls bind first, so the layout, the item and the presenter are all set.
        binding.bindExtra(5, presenter)
    }
}
