/*
 * Keeps a search screen's view model and its views in step in both directions: the query text and
 * the edit field, the current tab index and the tab strip, a loading flag and a progress bar, and
 * an item list and its RecyclerView. Model changes arrive through onFieldChange as bits in
 * mDirtyFlags (0x1 current tab, 0x2 query, 0x4 items, 0x8 whole view model, 0x20 the view model's
 * field 10, 0x40 full refresh), and executeBindings copies model values to the views for each
 * group that is set. User changes go the other way through two InverseBindingListener fields that
 * write the view's value into the model's observable, which then notifies back and triggers a
 * rebind. The listeners and the search icon are installed only on a full refresh, which the
 * constructor starts.
 */
package tv.melnolia.android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import tv.melnolia.android.R;
import tv.melnolia.android.util.DataBindingAdaptersKt;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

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
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into viewModel.query
            java.lang.String searchBarText = TextViewBindingAdapter.getTextString(searchBar);
            tv.melnolia.android.ui.search.SearchPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelQuery = viewModel.getQuery();
                if (viewModelQuery != null) {
                    viewModelQuery.set(searchBarText);
                }
            }
        }
    };
    /**
     * Registered on the tab layout through setListeners; with no view model or currentTab holder,
     * the selected index is not stored anywhere.
     */
    private InverseBindingListener searchTabcurrentTabAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the selected tab back into viewModel.currentTab
            int searchTabCurrentTab = DataBindingAdaptersKt.getCurrentTab(searchTab);
            tv.melnolia.android.ui.search.SearchPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableInt viewModelCurrentTab = viewModel.getCurrentTab();
                if (viewModelCurrentTab != null) {
                    viewModelCurrentTab.set(searchTabCurrentTab);
                }
            }
        }
    };

    public FragmentSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, and indexes 0 to 4 match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots are reserved: current tab 0, query 1, items 2 and view model 3, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[3]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.searchBar.setTag(null);
        this.searchList.setTag(null);
        this.searchTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls in every mask in executeBindings, and it alone selects the one-time
                // listener and drawable setup.
                mDirtyFlags = 0x40L;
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
        // Only ids 5 and 17 are accepted; any other id returns false.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.search.SearchPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.search.SearchPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stored; executeBindings never reads the presenter, so no rebind follows.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.search.SearchPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.search.SearchPresenter.ViewModel ViewModel) {
        // Slot 3 moves to the new view model. Its bit 0x8 falls in every model-reading mask, so
        // all model-driven views refresh, but the listeners are not installed again.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to a handler that records one bit; a true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTab((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelQuery((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem>) object, fieldId);
            case 3 :
                return onChangeViewModel((tv.melnolia.android.ui.search.SearchPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTab(ObservableInt ViewModelCurrentTab, int fieldId) {
        // For the tab, query and list holders, only the whole-object notification (fieldId 0)
        // counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(ObservableField<java.lang.String> ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.search.SearchPresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQueryGet = null;
        int viewModelCurrentTabGet = 0;
        ObservableInt viewModelCurrentTab = null;
        boolean viewModelNotLoading = false;
        ObservableField<java.lang.String> viewModelQuery = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.SearchRVItem> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.SearchRVItem> viewModelItems = null;
        tv.melnolia.android.ui.search.SearchPresenter.ViewModel viewModel = mViewModel;

        // 0x6f is the union of 0x49, 0x4a, 0x68 and 0x4c.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x49 covers a full refresh, the view model and the current tab. Slot 0 is
            // re-registered each time to follow the holder the current view model returns; with no
            // holder, the index stays 0.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTab
                        viewModelCurrentTab = viewModel.getCurrentTab();
                    }
                    updateRegistration(0, viewModelCurrentTab);


                    // read viewModel.currentTab.get()
                    if (viewModelCurrentTab != null) {
                        viewModelCurrentTabGet = viewModelCurrentTab.get();
                    }
            }
            // 0x4a covers a full refresh, the view model and the query; with no holder, the text
            // is null.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                    }
                    updateRegistration(1, viewModelQuery);


                    // read viewModel.query.get()
                    if (viewModelQuery != null) {
                        viewModelQueryGet = viewModelQuery.get();
                    }
            }
            // 0x68 covers a full refresh, the view model and field 10. Example: field 10 sets
            // 0x20, and 0x20 & 0x49, 0x4a and 0x4c are all 0, so only the progress bar is touched.
            // With no view model, the screen counts as not loading.
            if ((dirtyFlags & 0x68L) != 0) {


                    // read !viewModel.loading
                    viewModelNotLoading = (viewModel != null) ? !viewModel.getLoading() : true;
            }
            // 0x4c covers a full refresh, the view model and the items; slot 2 follows the current
            // list the same way slot 0 follows the tab holder.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    updateRegistration(2, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Passes true when the screen is not loading.
            DataBindingAdaptersKt.setGone(this.mboundView2, viewModelNotLoading);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its content already
            // matches, which ends the round trip of edit, query update, notification and this
            // line. On the first pass it runs before the watcher below exists, so the initial text
            // is not written back to the model.
            TextViewBindingAdapter.setText(this.searchBar, viewModelQueryGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the inverse listener is attached; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.searchBar, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchBarandroidTextAttrChanged);
            // Passes ic_search_material as the second of four drawable arguments, with 0 for the
            // others.
            DataBindingAdaptersKt.setDrawables(this.searchBar, 0, R.drawable.ic_search_material, 0, 0);
            DataBindingAdaptersKt.setListeners(this.searchTab, searchTabcurrentTabAttrChanged);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // No custom adapter, item-id provider or view-holder factory is given; a null list or
            // item binding is passed through.
            BindingRecyclerViewAdapters.setAdapter(this.searchList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            DataBindingAdaptersKt.setCurrentTab(this.searchTab, viewModelCurrentTabGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
