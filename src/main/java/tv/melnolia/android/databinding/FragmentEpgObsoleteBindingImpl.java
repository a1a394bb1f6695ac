/*
 * Keeps the views of an EPG screen layout in step with an ObsoleteEpgPresenter and its ViewModel
 * using Android Data Binding. Setters and change callbacks only raise bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under a lock, reads only the
 * view-model values whose bits are set, and then pushes them into the views. Observable members of
 * the view model are watched through numbered registrations, so each kind of change raises its own
 * bit. The view pager also writes its selected page back into viewModel.currentItem, and three
 * click listeners forward to whatever presenter is set at click time.
 */
package tv.melnolia.android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.melnolia.android.R;
import tv.melnolia.android.util.DataBindingAdaptersKt;

/**
 * Implements the click-callback listener interface so the three click listeners created in the
 * constructor can report back here with their numeric source id.
 */
public class FragmentEpgObsoleteBindingImpl extends FragmentEpgObsoleteBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; it is filled once in the static block.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Inverse binding for the view pager. It is attached only on a full pass and copies the page
     * the pager reports back into viewModel.currentItem.
     */
    private InverseBindingListener epgDetailViewpagerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its currentItem is null, the position is read but dropped. A
            // successful set fires onChangeViewModelCurrentItem, which raises 0x2 and schedules
            // setItem with the same value.
            int androidSelectedItemPosition = DataBindingAdaptersKt.getItem(epgDetailViewpager);
            tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel viewModel = mViewModel;
            boolean isViewModelNotNull = viewModel != null;
            if (isViewModelNotNull) {
                final ObservableInt currentItem = viewModel.getCurrentItem();
                boolean isCurrentItemNotNull = currentItem != null;
                if (isCurrentItemNotNull) {
                    currentItem.set(androidSelectedItemPosition);
                }
            }
        }
    };
    static{
        sIncludes = null;
        // These id-located views take slots 11 to 16, and the tagged, bound views take slots 0 to
        // 10, which gives the 17 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.epg_detail_overlay, 11);
        sViewsWithIds.put(R.id.epg_play_button_arrow_container, 12);
        sViewsWithIds.put(R.id.epg_viewpager_divider, 13);
        sViewsWithIds.put(R.id.epg_error_title, 14);
        sViewsWithIds.put(R.id.epg_loading_title, 15);
        sViewsWithIds.put(R.id.epg_loading_progress, 16);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The root layout and the three constraint groups are held only here. executeBindings drives
     * each group through setGone: group 8 from loading, group 9 from loadingFailed and group 10
     * from the detail state.
     */
    @NonNull
    private final android.support.constraint.Group mboundView10;
    @NonNull
    private final android.support.constraint.Group mboundView8;
    @NonNull
    private final android.support.constraint.Group mboundView9;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 17-slot array, covering the tagged views plus the
     * id-mapped ones in sViewsWithIds, and hands it to the private constructor.
     */
    public FragmentEpgObsoleteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEpgObsoleteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable slots, matching localFieldIds 0 to 7 in
        // onFieldChange. The remaining arguments are the parent's view fields, taken from the
        // array by slot index.
        super(bindingComponent, root, 8
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.support.v4.view.ViewPager) bindings[6]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[14]
            , (android.support.v7.widget.AppCompatButton) bindings[7]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[16]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[15]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (tv.melnolia.common.view.epg.EpgView) bindings[3]
            , (android.view.View) bindings[13]
            );
        // Clears the tags used to locate the bound views once each view is captured in a field.
        this.epgCalendarScrollview.setTag(null);
        this.epgChannelLogo.setTag(null);
        this.epgDetailViewpager.setTag(null);
        this.epgErrorTryAgain.setTag(null);
        this.epgExpand.setTag(null);
        this.epgPlayButtonArrow.setTag(null);
        this.epgView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.support.constraint.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.support.constraint.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.constraint.Group) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // The listener ids are 1 for mCallback9, 3 for mCallback11 and 2 for mCallback10;
        // _internalCallbackOnClick switches on these ids.
        mCallback11 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        mCallback10 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        // Raises the full bit, so the first pass attaches the listeners and computes every value.
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than OR-ing it in, because every view-updating mask in executeBindings
     * includes that bit. A full pass therefore needs no other bit. requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any raised bit counts as pending, including one set after the last pass began. The check
     * reads under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on numeric variable ids: 5 goes to setPresenter and 17 to setViewModel. Any other
     * id leaves state untouched and returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is not observed, so only bit 0x100 is raised, and that re-runs just the tablet
     * check for epgExpand. The click handlers read mPresenter at click time, so they need no
     * rebind.
     */
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Registers the new view model at local slot 7, so its property changes arrive at
     * onChangeViewModel. It also raises 0x80, which is in every view-model mask and makes the next
     * pass reread all the model's members.
     */
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel ViewModel) {
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Receives changes from the observed objects, where localFieldId is the slot passed to
     * updateRegistration. Each helper raises its matching bit and returns true, which asks for a
     * rebind. An unknown slot or property returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedChannel((android.databinding.ObservableField<tv.melnolia.common.model.entity.Channel>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItem((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCalendarItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.BaseCalendarRVItem>) object, fieldId);
            case 3 :
                return onChangeViewModelIsExpanded((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedChannelGet((tv.melnolia.common.model.entity.Channel) object, fieldId);
            case 5 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<tv.melnolia.android.util.EpgDetailRVItem>) object, fieldId);
            case 6 :
                return onChangeViewModelIsDetailVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change id, counts here. This helper and the six below each
     * raise one bit, from 0x1 up to 0x40.
     */
    private boolean onChangeViewModelSelectedChannel(android.databinding.ObservableField<tv.melnolia.common.model.entity.Channel> ViewModelSelectedChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(android.databinding.ObservableInt ViewModelCurrentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.BaseCalendarRVItem> ViewModelCalendarItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpanded(android.databinding.ObservableBoolean ViewModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedChannelGet(tv.melnolia.common.model.entity.Channel ViewModelSelectedChannelGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<tv.melnolia.android.util.EpgDetailRVItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDetailVisible(android.databinding.ObservableBoolean ViewModelIsDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model itself, fieldId 0 marks everything stale (0x80). Property ids 10 and 11
     * raise only 0x200 and 0x400. Example: a notification with id 10 leaves dirty at 0x200, so
     * only the 0xa80 and 0xac0 sections run.
     */
    private boolean onChangeViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change arriving mid-pass raises
        // fresh bits and triggers another pass. The first phase reads only the values whose bits
        // are set, and the second pushes them into the views. Locals start at null, false or 0,
        // which is what the views receive when the view model or a member is null.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedChannelGetLogoUrl = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.BaseCalendarRVItem> viewModelCalendarItemBinding = null;
        boolean viewModelLoading = false;
        boolean isPresenterIsTablet = false;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.BaseCalendarRVItem> viewModelCalendarItems = null;
        int viewModelCurrentItemJavaLangIntegerGet = 0;
        boolean viewModelLoadingFailed = false;
        boolean notViewModelLoadingFailed = false;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel viewModel = mViewModel;
        boolean viewModelIsExpandedGet = false;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.EpgDetailRVItem> viewModelItemBinding = null;
        boolean physicalViewModelIsDetailVisible = false;
        java.lang.String viewModelIsExpandedEpgResizeSmallerEpgResizeBigger = null;
        android.databinding.ObservableArrayList<tv.melnolia.android.util.EpgDetailRVItem> viewModelItems = null;
        int viewModelIsExpandedIcChevronLeftIcChevronRight = 0;
        boolean notViewModelIsDetailVisibleGet = false;
        boolean notViewModelLoading = false;
        boolean presenterIsTabletInt0 = false;
        android.databinding.ObservableField<tv.melnolia.common.model.entity.Channel> viewModelSelectedChannel = null;
        android.databinding.ObservableInt viewModelCurrentItem = null;
        tv.melnolia.common.model.entity.Channel viewModelSelectedChannelGet1 = null;
        android.databinding.ObservableBoolean viewModelIsExpanded = null;
        boolean notViewModelIsDetailVisibleGetViewModelLoading = false;
        android.databinding.ObservableBoolean viewModelIsDetailVisible = null;

        // 0x900 means a presenter change or a full pass. With no presenter, isTablet stays false,
        // so epgExpand gets setGone(true).
        if ((dirtyFlags & 0x900L) != 0) {

                    if (presenter != null) {
                        // read presenter.isTablet
                        isPresenterIsTablet = presenter.isTablet();
                    }
                        // read !presenter.isTablet()
                        presenterIsTabletInt0 = !isPresenterIsTablet;
        }

        // 0xeff covers every bit except the presenter's 0x100, so a presenter-only change skips
        // all view-model reads.
        if ((dirtyFlags & 0xeffL) != 0) {


            // Each section below tests its own bit together with the view model's 0x80 and the
            // full 0x800. Example: a calendar list change raises 0x4, and 0x4 & 0x884 is nonzero,
            // so only the calendar adapter is rebound.
            if ((dirtyFlags & 0x884L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calendarItemBinding
                        viewModelCalendarItemBinding = viewModel.getCalendarItemBinding();
                        // read viewModel.calendarItems
                        viewModelCalendarItems = viewModel.getCalendarItems();
                    }
                    // Moves the slot-2 watch to the current list. With no view model, the null
                    // list drops the watch on the previous one.
                    updateRegistration(2, viewModelCalendarItems);
            }
            if ((dirtyFlags & 0x891L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedChannel
                        viewModelSelectedChannel = viewModel.getSelectedChannel();
                    }
                    // Both the field (slot 0) and the channel it holds (slot 4) are watched.
                    // Either a new channel or a change reported by the current channel reloads the
                    // logo URL.
                    updateRegistration(0, viewModelSelectedChannel);


                    if (viewModelSelectedChannel != null) {
                        // read viewModel.selectedChannel.get()
                        viewModelSelectedChannelGet1 = viewModelSelectedChannel.get();
                    }
                    updateRegistration(4, viewModelSelectedChannelGet1);


                    if (viewModelSelectedChannelGet1 != null) {
                        // read viewModel.selectedChannel.get().logoUrl
                        viewModelSelectedChannelGetLogoUrl = viewModelSelectedChannelGet1.getLogoUrl();
                    }
            }
            // Registration at slot 1 lets pager writes made through the inverse listener come back
            // here as 0x2.
            if ((dirtyFlags & 0x882L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentItem
                        viewModelCurrentItem = viewModel.getCurrentItem();
                    }
                    updateRegistration(1, viewModelCurrentItem);


                    if (viewModelCurrentItem != null) {
                        // read viewModel.currentItem.get()
                        viewModelCurrentItemJavaLangIntegerGet = viewModelCurrentItem.get();
                    }
            }
            // loading is read by a plain getter, not an observable field. It is refreshed only
            // through 0x200 from onChangeViewModel or through a view-model-wide bit.
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                        // read !viewModel.loading
                        notViewModelLoading = !viewModelLoading;
            }
            if ((dirtyFlags & 0x8a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateRegistration(5, viewModelItems);
            }
            // The text and the drawable both follow isExpanded. True picks epg_resize_smaller with
            // ic_chevron_left, and false picks epg_resize_bigger with ic_chevron_right.
            if ((dirtyFlags & 0x888L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpanded
                        viewModelIsExpanded = viewModel.isExpanded();
                    }
                    updateRegistration(3, viewModelIsExpanded);


                    if (viewModelIsExpanded != null) {
                        // read viewModel.isExpanded.get()
                        viewModelIsExpandedGet = viewModelIsExpanded.get();
                    }
                if((dirtyFlags & 0x888L) != 0) {
                    if(viewModelIsExpandedGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                        // read viewModel.isExpanded.get() ? @string/epg_resize_smaller : @string/epg_resize_bigger
                        viewModelIsExpandedEpgResizeSmallerEpgResizeBigger = viewModelIsExpandedGet ? epgExpand.getResources().getString(R.string.epg_resize_smaller) : epgExpand.getResources().getString(R.string.epg_resize_bigger);
                        // read viewModel.isExpanded.get() ? @drawable/ic_chevron_left : @drawable/ic_chevron_right
                        viewModelIsExpandedIcChevronLeftIcChevronRight = viewModelIsExpandedGet ? R.drawable.ic_chevron_left : R.drawable.ic_chevron_right;
            }
            // loadingFailed is refreshed through 0x400, which comes from the view model's property
            // id 11, or through a view-model-wide bit.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingFailed
                        viewModelLoadingFailed = viewModel.getLoadingFailed();
                    }
                        // read !viewModel.loadingFailed
                        notViewModelLoadingFailed = !viewModelLoadingFailed;
            }
            // 0xac0 combines isDetailVisible (0x40), loading (0x200), the view model and the full
            // bit, because the detail group depends on both values.
            if ((dirtyFlags & 0xac0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDetailVisible
                        viewModelIsDetailVisible = viewModel.isDetailVisible();
                    }
                    updateRegistration(6, viewModelIsDetailVisible);


                    if (viewModelIsDetailVisible != null) {
                        // read viewModel.isDetailVisible.get()
                        physicalViewModelIsDetailVisible = viewModelIsDetailVisible.get();
                    }
                        // read !viewModel.isDetailVisible.get()
                        notViewModelIsDetailVisibleGet = !physicalViewModelIsDetailVisible;
                    // Records which branch the later conditional needs: 0x8000 when the detail is
                    // hidden, or 0x4000 when it is shown and loading must be known.
                    if((dirtyFlags & 0xac0L) != 0) {
                        if(notViewModelIsDetailVisibleGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
            }
        }
        // Rereads loading when the detail is shown, since the 0xa80 section may not have run.
        // Example: if only isDetailVisible changed (dirty 0x40), 0xa80 was skipped, so 0x4000 is
        // set and loading is read fresh here.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
        }

        // This is the flag for mboundView10: true when the detail is hidden, otherwise the loading
        // value. Example: visible and not loading gives false, while hidden gives true whatever
        // loading is.
        if ((dirtyFlags & 0xac0L) != 0) {

                // read !viewModel.isDetailVisible.get() ? true : viewModel.loading
                notViewModelIsDetailVisibleGetViewModelLoading = ((notViewModelIsDetailVisibleGet) ? (true) : (viewModelLoading));
        }
        // batch finished
        if ((dirtyFlags & 0x884L) != 0) {

            // Rebinds the calendar RecyclerView with the current item binding and list. No custom
            // adapter, item ids or view-holder factory are supplied.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.epgCalendarScrollview, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelCalendarItemBinding), viewModelCalendarItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x891L) != 0) {

            // Receives a null URL when the view model, the field or the channel is missing.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.epgChannelLogo, viewModelSelectedChannelGetLogoUrl);
        }
        if ((dirtyFlags & 0x882L) != 0) {

            // Pushes currentItem into the pager, or 0 when the view model or field is null.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItem(this.epgDetailViewpager, viewModelCurrentItemJavaLangIntegerGet);
        }
        // Only a full pass, meaning the first binding or invalidateAll, attaches the listeners, so
        // ordinary changes never re-set them.
        if ((dirtyFlags & 0x800L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setListener(this.epgDetailViewpager, (android.databinding.InverseBindingListener)epgDetailViewpagerandroidSelectedItemPositionAttrChanged);
            // Try-again uses source id 3, expand uses id 1 and play uses id 2.
            this.epgErrorTryAgain.setOnClickListener(mCallback11);
            this.epgExpand.setOnClickListener(mCallback9);
            this.epgPlayButtonArrow.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {

            // The pager adapter receives the detail items and their item binding. In a pass that
            // updates both, setItem above runs before this call.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.epgDetailViewpager, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        }
        if ((dirtyFlags & 0x888L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.epgExpand, viewModelIsExpandedEpgResizeSmallerEpgResizeBigger);
            tv.melnolia.android.util.DataBindingAdaptersKt.setDrawableRight(this.epgExpand, viewModelIsExpandedIcChevronLeftIcChevronRight);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // The flag is true when isTablet is false or there is no presenter.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.epgExpand, presenterIsTabletInt0);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // epgView gets setInvisible(loading) and mboundView8 gets setGone(!loading), so the
            // two always receive opposite flags.
            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.epgView, viewModelLoading);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView8, notViewModelLoading);
        }
        if ((dirtyFlags & 0xac0L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView10, notViewModelIsDetailVisibleGetViewModelLoading);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // mboundView9 gets setGone(!loadingFailed). With no view model, loadingFailed stays
            // false, so the flag is true.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView9, notViewModelLoadingFailed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given when each listener was created. The presenter is read
        // at click time, and a null presenter makes the click do nothing.
        switch(sourceId) {
            // Id 1 is epgExpand's listener.
            case 1: {
                tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onExpandClicked();
                }
                break;
            }
            // Id 2 is epgPlayButtonArrow's listener.
            case 2: {
                tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onPlayClicked();
                }
                break;
            }
            // Id 3 is epgErrorTryAgain's listener.
            case 3: {
                tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.tryAgain();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedChannel
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel.calendarItems
        flag 3 (0x8L): viewModel.isExpanded
        flag 4 (0x10L): viewModel.selectedChannel.get()
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): viewModel.isDetailVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): presenter
        flag 9 (0x200L): viewModel.loading
        flag 10 (0x400L): viewModel.loadingFailed
        flag 11 (0x800L): all
        flag 14 (0x4000L): viewModel.isDetailVisible.get() is true, viewModel.loading is read
        flag 15 (0x8000L): viewModel.isDetailVisible.get() is false
    flag mapping end*/
}
