/*
 * Base for detail fragments that expose a resource id through title, which SimilarFragment
 * supplies.
 */
package tv.melnolia.android.ui.detail

import android.databinding.ViewDataBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.BasePresenter

abstract class TitledFragment<P : BasePresenter<*, *, *>, Binding : ViewDataBinding>: BaseFragment<P, Binding>() {
    abstract val title: Int
}
