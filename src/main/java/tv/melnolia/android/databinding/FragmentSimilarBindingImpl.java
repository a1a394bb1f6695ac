/*
 * Binds the similar-items fragment layout to a SimilarPresenter.ViewModel. The layout is a
 * CoordinatorLayout holding a RecyclerView and a ProgressBar. Setters and observed-property
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits and updates only the views whose inputs changed. The view model is observed as local
 * field 1 and its items list as local field 0, and the view model's loading flag decides which of
 * the two child views is hidden.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSimilarBindingImpl extends FragmentSimilarBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentSimilarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 bound views into an array whose indexes the private
        // constructor below relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSimilarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, matching ids 0 (items) and 1 (view model)
        // handled in onFieldChange; bindings[1] becomes similarList in the superclass.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.similarList.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidate bit, so the first pass binds every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all three masks checked in executeBindings (0x1b, 0x1a,
                // 0x13), so it forces every binding step to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings, which resets them to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 5 and 17 are not handled and are reported back with false.
        boolean variableSet = true;
        // 5: presenter, 17: viewModel
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.SimilarPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.SimilarPresenter Presenter) {
        // Stored only: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads the presenter.
        this.mPresenter = Presenter;
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel ViewModel) {
        // Registers the new view model as local field 1, so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of both 0x1a and 0x13, so a new view model refreshes both the
            // visibility pair and the list adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is only in mask 0x13, so replacing or resetting the items list
                        // rebinds the adapter without touching visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // loading changed
            case 10: {
                synchronized(this) {
                        // Property id 10 is loading; bit 0x8 is only in mask 0x1a, so a loading
                        // change re-applies visibility and leaves the adapter alone.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are cleared under the lock before binding, so changes that arrive during this
            // pass set fresh bits and cause another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.itemBinding
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.SearchRVItem> viewModelItemBinding = null;
        // viewModel
        tv.melnolia.android.ui.detail.SimilarPresenter.ViewModel viewModel = mViewModel;
        // viewModel.loading
        boolean viewModelLoading = false;
        // viewModel.items
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem> viewModelItems = null;
        // !viewModel.loading
        boolean notViewModelLoading = false;



        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    // With no view model, loading stays false, so the progress bar is passed true
                    // and the list false.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }


                    // read !viewModel.loading
                    notViewModelLoading = !viewModelLoading;
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                // Moves the local field 0 listener to the current items list; when the view model
                // is null the list is null and no list is observed.
                updateRegistration(0, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The two views always get opposite flags. Loading true passes false for the progress
            // bar and true for the list; loading false does the reverse.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView2, notViewModelLoading);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.similarList, viewModelLoading);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Wraps the view model's item binding and hands it with the items list to the
            // RecyclerView, passing null for the adapter, item-id provider and view-holder
            // factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.similarList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
