/*
 * Binds the live layout's CoordinatorLayout root and RecyclerView to a LivePresenter.ViewModel,
 * passing its items list and item binding to the list adapter. setViewModel, or a change reported
 * by the view model or its items list, sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock and rebuilds the adapter when any of them is set. The
 * presenter is only stored.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import tv.melnolia.android.ui.live.LivePresenter;
import tv.melnolia.android.util.ChannelRVItem;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: the root at index 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots are used: 0 for the items list and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.liveList.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass sets the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of the 0xb mask.
                mDirtyFlags = 0x8L;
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
        // 5 is BR.presenter and 17 is BR.viewModel. Other ids return false.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.live.LivePresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.live.LivePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.live.LivePresenter Presenter) {
        this.mPresenter = Presenter;
    }
    /**
     * Observes the view model as slot 1, sets 0x2, and notifies listeners of property 17 before
     * scheduling the rebind.
     */
    public void setViewModel(@Nullable tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.ChannelRVItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.live.LivePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.ChannelRVItem> ViewModelItems, int fieldId) {
        // A whole-list change sets 0x1, so the next pass sets the adapter again.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel, int fieldId) {
        // Only whole-object changes (BR._all) are acted on. Any other field id returns false and
        // causes no rebind.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiffObservableList<ChannelRVItem> viewModelItems = null;
        OnItemBind<ChannelRVItem> viewModelItemBinding = null;
        LivePresenter.ViewModel viewModel = mViewModel;

        // 0xb covers the items list (0x1), the view model (0x2) and the full refresh (0x8). For
        // example, a list change leaves 0x1, and 0x1 & 0xb = 0x1, so the adapter is reset.
        if ((dirtyFlags & 0xbL) != 0) {
            // A null view model leaves both the items list and the item binding null.
            if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
            }
            // Observes the current list in slot 0, so a replaced items instance also reports
            // changes.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same mask as the read above, so the adapter is set in exactly the passes
            // that read fresh values.
            BindingRecyclerViewAdapters.setAdapter(this.liveList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
