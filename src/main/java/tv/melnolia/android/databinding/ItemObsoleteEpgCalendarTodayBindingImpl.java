/*
 * Drives the calendar "today" row: a FrameLayout root around an included base layout that receives
 * this binding's item, presenter and inner date. Setters and observable callbacks record changes
 * as bits in mDirtyFlags and request a rebind. executeBindings reads and clears those bits and
 * forwards only the changed values to the included binding. It marks the root selected when the
 * inner date's time matches the view model's selected day. Invalidation, pending-work checks and
 * the lifecycle owner are passed down to the included binding as well.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemObsoleteEpgCalendarTodayBindingImpl extends ItemObsoleteEpgCalendarTodayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The single include is placed in view index 0 and its binding is stored at array slot 1,
        // matching the casts in the private constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"item_obsolete_epg_calendar_base"},
            new int[] {1},
            new int[] { tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;

    public ItemObsoleteEpgCalendarTodayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarTodayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass writes all values, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so this bit alone forces each
                // branch; plain assignment also discards any narrower bits.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5 and 12 are the property ids the setters below report; other ids return false
        // without touching state.
        if (4 == variableId) {
            setItem((tv.melnolia.android.util.BaseCalendarRVItem) variable);
        }
        else if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else if (12 == variableId) {
            setInner((tv.melnolia.common.model.entity.DateEPG) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.util.BaseCalendarRVItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is tested only by mask 0x24, so changing just the item skips the selected-state
            // recompute and the inner and presenter forwards.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setInner(@Nullable tv.melnolia.common.model.entity.DateEPG Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x10 is in both 0x3b and 0x30, so a new inner date is forwarded and also
            // recomputes whether the row is selected.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterViewModelSelectedDay((android.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel PresenterViewModel, int fieldId) {
        // Only field id 0 from the view model sets bit 0x1; any other id returns false, so no
        // rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterViewModelSelectedDay(android.databinding.ObservableLong PresenterViewModelSelectedDay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags under the lock means changes that arrive mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.util.BaseCalendarRVItem item = mItem;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        long innerTime = 0;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel presenterViewModel = null;
        android.databinding.ObservableLong selectedDay = null;
        tv.melnolia.common.model.entity.DateEPG inner = mInner;
        boolean itemSelected = false;

        // 0x3b is 0x1 | 0x2 | 0x8 | 0x10 | 0x20: every input of the selected state plus the
        // full-refresh bit, but not the item bit 0x4.
        if ((dirtyFlags & 0x3bL) != 0) {



                if (presenter != null) {
                    // read presenter.viewModel
                    presenterViewModel = presenter.getViewModel();
                }
                updateRegistration(0, presenterViewModel);


                if (inner != null) {
                    // read inner.time
                    innerTime = inner.getTime();
                }


                if (presenterViewModel != null) {
                    // read presenter.viewModel.selectedDay
                    selectedDay = presenterViewModel.getSelectedDay();
                }
                // Registration is refreshed each pass so the listener follows the current view
                // model's selected day; with no presenter or no view model, the slots receive
                // null.
                updateRegistration(1, selectedDay);

                    // Example: inner time 5000 and selected day 5000 give true; with inner null
                    // and no selected day, both sides are 0, which also gives true.
                    itemSelected = (innerTime) == (((selectedDay) != null) ? (selectedDay.get()) : (0L));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView0.setInner(inner);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView0.setItem(item);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView0.setPresenter(presenter);
        }
        // Same mask as the read above, so the selected state is written exactly when it was
        // recomputed.
        if ((dirtyFlags & 0x3bL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView01, itemSelected);
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.viewModel
        flag 1 (0x2L): presenter.viewModel.selectedDay
        flag 2 (0x4L): item
        flag 3 (0x8L): presenter
        flag 4 (0x10L): inner
        flag 5 (0x20L): null
    flag mapping end*/
}
