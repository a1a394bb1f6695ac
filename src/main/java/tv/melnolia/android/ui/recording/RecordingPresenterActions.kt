package tv.melnolia.android.ui.recording

import me.tatarka.bindingcollectionadapter2.OnItemBind
import tv.melnolia.android.BR
import tv.melnolia.android.util.RVItem
import tv.melnolia.common.model.entity.Recorded

/**
 * Run once the recording is unlocked: opens its detail through the presenter's coordinator.
 */
internal fun detailUnlockAction(presenter: RecordingPresenter, recorded: Recorded): () -> Unit = {
    presenter.parent?.navigateToDetail(recorded)
}

/**
 * Run once the recording is unlocked: asks to delete it. A deletion reaches the list through the
 * record manager's update callback.
 */
internal fun removeUnlockAction(presenter: RecordingPresenter, recorded: Recorded): () -> Unit = {
    presenter.manager.saveOrDelete(recorded)
}

/**
 * Each row takes its layout and item from the [RVItem], and the presenter and [viewModel] as
 * extras. The view model is passed in because it is still being built when this is called.
 */
internal fun <T : RVItem<*>> RecordingPresenter.newItemBinding(viewModel: RecordingPresenter.ViewModel): OnItemBind<T> =
        OnItemBind { itemBinding, _, item ->
            item.bindWithPresenter(itemBinding, this)
            itemBinding.bindExtra(BR.viewModel, viewModel)
        }
