/*
 * Binds the episodes layout (a root CoordinatorLayout, a RecyclerView of EpisodeRVItem and a
 * ProgressBar) to an EpisodesPresenter.ViewModel. Setting the view model, or a change reported by
 * the view model or its items list, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. The loading flag decides which of the list and the progress bar is gone,
 * while the items list and item binding feed the list adapter.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import tv.melnolia.android.ui.detail.EpisodesPresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.EpisodeRVItem;

public class FragmentEpisodesBindingImpl extends FragmentEpisodesBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentEpisodesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three views of the root into an array, with the root at index 0, the list at 1
        // and the progress bar at 2, which is the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEpisodesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local slots are used: slot 0 for the items list and slot 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.episodesList.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Each mask in executeBindings (0x1b, 0x1a and 0x13)
                // contains it, so both the visibility block and the adapter block run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is BR.presenter and 17 is BR.viewModel, as noted on the base class. Any other id
        // returns false, telling the caller that this layout has no such variable.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.EpisodesPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter; it sets no dirty bit and requests no rebind.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.EpisodesPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel ViewModel) {
        // Observes the new view model as slot 1, so its change callbacks reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0x1a and 0x13, so replacing the view model redoes both the
            // visibility and the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means a dirty bit was set. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.EpisodeRVItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.EpisodeRVItem> ViewModelItems, int fieldId) {
        // An items change sets 0x1, which only the 0x13 mask holds. For example, flags of 0x1
        // rebind the adapter and leave visibility alone.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.loading changed
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means changes that arrive during this pass
            // set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        boolean notViewModelLoading = false;
        DiffObservableList<EpisodeRVItem> viewModelItems = null;
        OnItemBind<EpisodeRVItem> viewModelItemBinding = null;
        // The field is read once, so the whole pass uses a single view model even if it is
        // replaced meanwhile.
        EpisodesPresenter.ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                // With a null view model, loading stays false, so the list shows and the progress
                // bar is hidden.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // read !viewModel.loading
                notViewModelLoading = !viewModelLoading;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                // Re-points slot 0 at whatever list is current, so a replaced items instance gets
                // observed.
                updateRegistration(0, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Exactly one of the two views is gone: when loading is true the list is hidden, and
            // when it is false the progress bar is hidden.
            DataBindingAdaptersKt.setGone(this.episodesList, viewModelLoading);
            DataBindingAdaptersKt.setGone(this.mboundView2, notViewModelLoading);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs in the same passes that read items and itemBinding. The item binding is wrapped
            // by toItemBinding before being handed over with the list.
            BindingRecyclerViewAdapters.setAdapter(this.episodesList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
