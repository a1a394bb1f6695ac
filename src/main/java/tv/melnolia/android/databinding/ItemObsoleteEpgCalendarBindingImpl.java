/*
 * Binds a calendar row whose FrameLayout root wraps an included base layout, and passes this
 * binding's item, presenter and inner date on to that layout's binding. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes the
 * bits under the lock and pushes just the changed values into the included binding. It also sets
 * the root's selected state from whether the inner date's time equals the presenter view model's
 * selected day. Invalidation, pending checks and the lifecycle owner also reach the included
 * binding.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemObsoleteEpgCalendarBindingImpl extends ItemObsoleteEpgCalendarBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include sits inside view index 0, and its binding lands in slot 1 of the array
        // mapBindings returns, which is why the constructor reads bindings[1].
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

    public ItemObsoleteEpgCalendarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding) bindings[1];
        // Linking the included binding as a child is why invalidateAll, hasPendingBindings and
        // setLifecycleOwner below also call into it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask executeBindings tests (0x3b, 0x30,
                // 0x24, 0x28) contains it, so this one bit runs every branch; assigning rather
                // than OR-ing also drops any narrower bits.
                mDirtyFlags = 0x20L;
        }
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
        // These ids are the ones the setters pass to notifyPropertyChanged; any other id changes
        // nothing and returns false.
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
            // Item's bit 0x4 is tested only by the 0x24 mask: with dirty 0x4 alone, 0x4 & 0x3b and
            // 0x4 & 0x30 are both 0, so executeBindings only forwards the item and leaves the
            // selected state as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 lies inside 0x3b, so a new presenter makes executeBindings re-read its view
            // model and move both listener registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setInner(@Nullable tv.melnolia.common.model.entity.DateEPG Inner) {
        this.mInner = Inner;
        synchronized(this) {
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
        // Local field ids are the slots used in updateRegistration: 0 for the presenter's view
        // model, 1 for its selected day. A true result tells the base class that a flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterViewModelSelectedDay((android.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel PresenterViewModel, int fieldId) {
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
            // Snapshot and clear under the lock, so a setter or listener that fires while the rest
            // of this method runs sets bits for the next pass instead of being lost.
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
                updateRegistration(1, selectedDay);

                    // A missing inner date counts as time 0 and a missing selected day as 0, so
                    // with neither available the row is marked selected. Inner time 1000 against
                    // selected day 1000 gives true; against 2000 it gives false.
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
        if ((dirtyFlags & 0x3bL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView01, itemSelected);
        }
        // Runs the included binding's pending work after the values above were handed to it.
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
