/*
 * Binds the home screen's layout for this configuration to a HomePresenter.ViewModel. It keeps the
 * bottom navigation, offline indicator, player frame, the constraint layout's bottom margin and
 * the root's screen-on flag in step with three ObservableBoolean properties. Setting the view
 * model, or a change in one of its observed fields, only ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and rewrites only the views whose bits
 * are set. Registration slots 0 to 3 tie each observable to the onChange method that owns its bit,
 * so the slot numbers in updateRegistration and onFieldChange must agree.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.melnolia.android.R;

public class ActivityHomeBindingSw700dpImpl extends ActivityHomeBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id and placed at slots 5 and 6 of the bindings array;
        // slots 0 to 4 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_container, 5);
        sViewsWithIds.put(R.id.home_detail, 6);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ActivityHomeBindingSw700dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per view indexed 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingSw700dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots, ids 0 to 3. The three null arguments
        // leave those base-class view fields null in this layout, so any code using them must
        // allow for null.
        super(bindingComponent, root, 4
            , (android.support.design.widget.BottomNavigationView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , null
            , null
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , null
            );
        // Tags are cleared once the views are captured in the bindings array.
        this.homeBottomNavigation.setTag(null);
        this.homeConstraint.setTag(null);
        this.homeOfflineIndicator.setTag(null);
        this.homePlayer.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every view field is assigned.
        invalidateAll();
    }

    /**
     * 0x20 is the full-refresh bit and is part of every mask in executeBindings (0x29, 0x2a,
     * 0x2c), so the next bind rewrites all views. Assigning rather than OR-ing also replaces the
     * all-ones starting value.
     */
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
            // Stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 routes to setPresenter and 17 to setViewModel; any other id returns false so the caller
     * knows it was not handled, and a value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.home.HomePresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.home.HomePresenter Presenter) {
        // Only stores the presenter: no expression in executeBindings reads it, so no dirty bit or
        // rebind follows.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel) {
        // Slot 3 routes the view model's own notifications to onChangeViewModel. Bit 0x8 is in
        // every mask of executeBindings, so all three properties are re-read from the new object;
        // a null view model leaves every flag false.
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
        // A true return makes the base class request a rebind; an unknown slot id returns false
        // and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlayerVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlayerExpanded((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsInternetConnected((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlayerVisible(android.databinding.ObservableBoolean ViewModelIsPlayerVisible, int fieldId) {
        // Only fieldId 0 counts as a value change here; other ids are ignored. Bit 0x1 is read by
        // the 0x29 mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }
    private boolean onChangeViewModelIsPlayerExpanded(android.databinding.ObservableBoolean ViewModelIsPlayerExpanded, int fieldId) {
        // Bit 0x2 is read by the 0x2a mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            return true;
        }
    }
    private boolean onChangeViewModelIsInternetConnected(android.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        // Bit 0x4 is read by the 0x2c mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            return true;
        }
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel, int fieldId) {
        // A fieldId 0 notification sets 0x8 and so refreshes every derived value; other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // marks a fresh pass instead of being lost. Example: only isPlayerExpanded changes, giving
        // 0x2; 0x2 & 0x2a is nonzero but 0x2 & 0x29 and 0x2 & 0x2c are 0, so only bottom
        // navigation and margin are rewritten.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.home.HomePresenter.ViewModel viewModel = mViewModel;
        // These defaults, false and 0, are what the views receive when the view model or an
        // observable is null.
        boolean viewModelIsPlayerVisibleGet = false;
        boolean viewModelIsPlayerVisibleViewPlayerGone = false;
        boolean viewModelIsPlayerExpandedGet = false;
        float viewModelIsPlayerExpandedViewPlayerBottomMargin = 0;
        boolean viewModelIsInternetConnectedGet = false;

        if ((dirtyFlags & 0x2fL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                        android.databinding.ObservableBoolean viewModelIsPlayerVisible = null;
                        if (viewModel != null) {
                            // read viewModel.isPlayerVisible
                            viewModelIsPlayerVisible = viewModel.isPlayerVisible();
                        }
                        // Re-registering slot 0 with the current observable moves the listener off
                        // the previous one, or drops it when this is null.
                        updateRegistration(0, viewModelIsPlayerVisible);

                        if (viewModelIsPlayerVisible != null) {
                            // read viewModel.isPlayerVisible.get()
                            viewModelIsPlayerVisibleGet = viewModelIsPlayerVisible.get();
                        }

                        // read !viewModel.isPlayerVisible.get()
                        viewModelIsPlayerVisibleViewPlayerGone = !viewModelIsPlayerVisibleGet;
                }
                // Example: expanded true gives margin 0 and passes true to setGone for bottom
                // navigation; false gives the bottom_bar_size dimension in pixels from
                // getDimension and passes false.
                if ((dirtyFlags & 0x2aL) != 0) {
                        android.databinding.ObservableBoolean viewModelIsPlayerExpanded = null;
                        if (viewModel != null) {
                            // read viewModel.isPlayerExpanded
                            viewModelIsPlayerExpanded = viewModel.isPlayerExpanded();
                        }
                        updateRegistration(1, viewModelIsPlayerExpanded);

                        if (viewModelIsPlayerExpanded != null) {
                            // read viewModel.isPlayerExpanded.get()
                            viewModelIsPlayerExpandedGet = viewModelIsPlayerExpanded.get();
                        }

                        if ((dirtyFlags & 0x2aL) != 0) {
                            if(viewModelIsPlayerExpandedGet) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }

                        // read isPlayerExpanded ? 0 : @dimen/bottom_bar_size
                        viewModelIsPlayerExpandedViewPlayerBottomMargin = viewModelIsPlayerExpandedGet ? 0 : this.homeConstraint.getResources().getDimension(R.dimen.bottom_bar_size);
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                        android.databinding.ObservableBoolean viewModelIsInternetConnected = null;
                        if (viewModel != null) {
                            // read viewModel.isInternetConnected
                            viewModelIsInternetConnected = viewModel.isInternetConnected();
                        }
                        updateRegistration(2, viewModelIsInternetConnected);

                        if (viewModelIsInternetConnected != null) {
                            // read viewModel.isInternetConnected.get()
                            viewModelIsInternetConnectedGet = viewModelIsInternetConnected.get();
                        }
                }
        }
        // Views are written after all reads, each under the same mask that computed its value, so
        // a view is touched only when its inputs were dirty.
        if ((dirtyFlags & 0x2aL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.homeBottomNavigation, viewModelIsPlayerExpandedGet);
            tv.melnolia.android.util.DataBindingAdaptersKt.setMarginBottom(this.homeConstraint, viewModelIsPlayerExpandedViewPlayerBottomMargin);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.homeOfflineIndicator, viewModelIsInternetConnectedGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The player frame gets the negated visibility flag, while the root keeps the screen
            // on exactly when the player is visible.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.homePlayer, viewModelIsPlayerVisibleViewPlayerGone);
            this.mboundView0.setKeepScreenOn(viewModelIsPlayerVisibleGet);
        }
    }
}
