/*
 * Binds a recording screen's view model to its views: an item list shown in a RecyclerView, a view
 * toggled by whether that list is empty, a formatted remaining-capacity text and a progress bar.
 * Change notifications from the view model and its list arrive through onFieldChange, which only
 * sets bits in mDirtyFlags. executeBindings later takes and clears those bits and refreshes just
 * the views whose bit group is set. Bit 0x1 marks the list, 0x2 the view model as a whole, 0x8 and
 * 0x10 two of its properties, and 0x20 a full refresh. The constructor ends with invalidateAll, so
 * the first pass writes every view.
 */
package tv.melnolia.android.databinding;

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

public class FragmentRecordingBindingImpl extends FragmentRecordingBinding  {

    /**
     * Both are null, so mapBindings in the constructor finds the five views from their binding
     * tags alone, with no included layouts or id-only views.
     */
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
    private final tv.melnolia.common.view.LetterCapTextView mboundView2;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public FragmentRecordingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views of the layout into an array; the private
        // constructor reads indexes 0 to 4 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are reserved: 0 for the item list and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The tags only served to locate views during mapBindings, so each one is cleared once its
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (tv.melnolia.common.view.LetterCapTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (tv.melnolia.common.view.LetterCapTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.recordingList.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.RecordingPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter: executeBindings never reads it, so no flag is set and no rebind
     * is requested.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel) {
        // Moves the slot 1 listener from the old view model to the new one, so its later property
        // changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in every mask used by executeBindings, so a new view model, or null,
            // refreshes all views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.RecordingRVItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.RecordingRVItem> ViewModelItems, int fieldId) {
        // Only fieldId 0, the whole-object notification, counts for the list; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemainingCapacityText = null;
        tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel viewModel = mViewModel;
        boolean viewModelItemsNotEmpty = false;
        long viewModelRemainingCapacityPerc = 0;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.RecordingRVItem> viewModelItemBinding = null;
        tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.RecordingRVItem> viewModelItems = null;

        // 0x3b is the union of the three masks below (0x23, 0x2a and 0x32), so the view model is
        // read only when some view needs it.
        if ((dirtyFlags & 0x3bL) != 0) {


            // 0x23 covers the list, the view model and a full refresh. Example: a list change sets
            // 0x1, and 0x1 & 0x2a and 0x1 & 0x32 are 0, so only the list views update.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    // Slot 0 is re-registered on each list pass so it follows whichever list the
                    // current view model returns; with no view model it is registered with null
                    // and stops listening.
                    updateRegistration(0, viewModelItems);


                    // read viewModel.items.size != 0
                    viewModelItemsNotEmpty = (viewModelItems != null ? viewModelItems.size() : 0) != 0;
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    long viewModelRemainingCapacity = 0;
                    if (viewModel != null) {
                        // read viewModel.remainingCapacity
                        viewModelRemainingCapacity = viewModel.getRemainingCapacity();
                    }
                    // With no view model the text is still formatted, using 0; the value is boxed
                    // as a Long for the string's format argument.
                    viewModelRemainingCapacityText = java.lang.String.format(this.mboundView3.getResources().getString(R.string.recorded_space), Long.valueOf(viewModelRemainingCapacity));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // A null view model leaves the percentage at 0.
                    if (viewModel != null) {
                        // read viewModel.remainingCapacityPerc
                        viewModelRemainingCapacityPerc = viewModel.getRemainingCapacityPerc();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // An empty or missing list passes false.
            DataBindingAdaptersKt.setGone(this.mboundView2, viewModelItemsNotEmpty);
            // No custom adapter, item-id provider or view-holder factory is given; a null list or
            // item binding is passed through as is.
            BindingRecyclerViewAdapters.setAdapter(this.recordingList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelRemainingCapacityText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setProgress(this.mboundView4, viewModelRemainingCapacityPerc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
