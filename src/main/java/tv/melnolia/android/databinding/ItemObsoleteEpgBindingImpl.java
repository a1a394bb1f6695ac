/*
 * Binds one programme guide grid cell. An Epg item, a presenter and a GridItem drive two
 * LetterCapTextView labels, a live marker, and the root layout's alpha and click handling. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * then takes the flags, clears them under the lock, and recomputes only the views whose bits are
 * set. Bits 0x1 to 0x80 track the view model, its offset, the unlock flag, item, presenter, index,
 * line and grid item, and 0x100 means refresh everything. Higher bits exist only in the local copy
 * and record which way a condition went, so later steps compute just what that branch needs.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.DataBindingUtil;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;
import tv.melnolia.common.view.epg.GridItem;

public class ItemObsoleteEpgBindingImpl extends ItemObsoleteEpgBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings locates views through their binding tags alone.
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
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;

    public ItemObsoleteEpgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of this root into an array. The private
        // constructor then casts each one, and index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. It matches the view model, its offset and the
        // unlock flag, which arrive in onFieldChange as cases 0, 1 and 2.
        super(bindingComponent, root, 3
            , (LetterCapTextView) bindings[3]
            , (LetterCapTextView) bindings[1]
            , (LetterCapTextView) bindings[2]
            );
        // Each mapped view's tag is reset to null, and setRootTag then marks the root with this
        // binding.
        this.epgGridDuration.setTag(null);
        this.epgGridName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100, so the first
        // executeBindings computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Dropping earlier bits loses nothing, because
                // 0x100 belongs to every input mask that executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any input not yet consumed by executeBindings counts as pending. The branch bits
            // above 0x100 never reach the field, only its local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 9, 7 and 6 select item, index, line and grid item, and the branch below handles
        // presenter. Any other id returns false, telling the caller the layout has no such
        // variable. A value of the wrong type fails its cast with ClassCastException.
        if (4 == variableId) {
            setItem((Epg) variable);
        }
        else if (5 == variableId) {
            setPresenter((ObsoleteEpgPresenter) variable);
        }
        else if (9 == variableId) {
            setIndex((Integer) variable);
        }
        else if (7 == variableId) {
            setLine((Integer) variable);
        }
        else if (6 == variableId) {
            setIitem((GridItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Epg Item) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // item. notifyPropertyChanged(4) then informs anyone observing this binding's item
        // property.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        // Index bit 0x20 and line bit 0x40 appear in no mask in executeBindings. These two setters
        // therefore update no view, and their values are read only when the root is clicked.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLine(@Nullable Integer Line) {
        this.mLine = Line;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIitem(@Nullable GridItem Iitem) {
        this.mIitem = Iitem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the view model, 1 for its
        // offset, 2 for the unlock flag. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((ObsoleteEpgPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterViewModelOffset((ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterIsUnlocked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(ObsoleteEpgPresenter.ViewModel PresenterViewModel, int fieldId) {
        // Only fieldId 0, the id for a change of all properties, marks the view model dirty. Any
        // other property id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModelOffset(ObservableInt PresenterViewModelOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A setter that runs during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Epg item = mItem;
        ObsoleteEpgPresenter presenter = mPresenter;
        GridItem iitem = mIitem;
        // 1 while the lock is shown (item locked and presenter not unlocked)
        int presenterUnlockedShow = 1;
        float itemAlpha;
        boolean itemIsLive;
        boolean itemIsLocked;
        boolean tvLiveGone;

        // Mask 0x19F covers item, presenter, grid item, the three observables and full refresh.
        // Item properties are read only when one of them changed.
        if ((dirtyFlags & 0x19FL) != 0) {
            // Alpha depends only on the item and full refresh. A future programme is drawn at 0.6
            // and anything else at 1.0. A null item leaves isFuture false, so it gets 1.0.
            if ((dirtyFlags & 0x108L) != 0) {
                boolean itemIsFuture = false;
                if (item != null) {
                    // read item.isFuture
                    itemIsFuture = item.isFuture();
                }
                if(itemIsFuture) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // read item.isFuture ? 0.6f : 1.0f
                itemAlpha = ((itemIsFuture) ? (0.6f) : (1.0f));
            }
            else {
                itemAlpha = 0;
            }
            // Live state is read for every input that can change either padding, which is mask
            // 0x19B: everything except the unlock flag. The bit it records, 0x100000 for live or
            // 0x80000 for not live, later gates the re-read of the view model and offset.
            if ((dirtyFlags & 0x19BL) != 0) {
                itemIsLive = false;
                if (item != null) {
                    // read item.live
                    itemIsLive = item.getLive();
                }
                if(itemIsLive) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // read !item.live
                tvLiveGone = (dirtyFlags & 0x108L) != 0 && !itemIsLive;
            }
            else {
                itemIsLive = false;
                tvLiveGone = false;
            }
            // Lock state is read for mask 0x11C: item, presenter, unlock flag and full refresh.
            // Bit 0x10000 marks a locked item, so the unlock flag is registered and read only for
            // locked items.
            if ((dirtyFlags & 0x11CL) != 0) {
                itemIsLocked = false;
                if (item != null) {
                    // read item.isLocked
                    itemIsLocked = item.isLocked();
                }
                if(itemIsLocked) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            else {
                itemIsLocked = false;
            }
        }
        else {
            itemAlpha = 0;
            itemIsLive = false;
            itemIsLocked = false;
            tvLiveGone = false;
        }

        ObsoleteEpgPresenter.ViewModel presenterViewModel;
        int iitemLeft;
        ObservableInt presenterViewModelOffset;
        int presenterViewModelOffsetGet;
        int presenterCalcOffset;
        // Mask 0x193 groups the inputs of the name label's padding: grid item, presenter, view
        // model, offset and full refresh.
        if ((dirtyFlags & 0x193L) != 0) {
            presenterViewModel = null;
            if (presenter != null) {
                // read presenter.viewModel
                presenterViewModel = presenter.getViewModel();
            }
            // updateRegistration keeps slot 0 watching the presenter's current view model, or
            // nothing when it is null. If the presenter swaps its view model, the observer moves
            // with it and later changes return as onFieldChange slot 0.
            updateRegistration(0, presenterViewModel);
            iitemLeft = 0;
            if (iitem != null) {
                // read iitem.left
                iitemLeft = iitem.getLeft();
            }
            presenterViewModelOffset = null;
            if (presenterViewModel != null) {
                // read presenter.viewModel.offset
                presenterViewModelOffset = presenterViewModel.getOffset();
            }
            updateRegistration(1, presenterViewModelOffset);
            presenterViewModelOffsetGet = 0;
            if (presenterViewModelOffset != null) {
                // read presenter.viewModel.offset.get()
                presenterViewModelOffsetGet = presenterViewModelOffset.get();
            }
            presenterCalcOffset = 0;
            // calcOffset receives the grid item's left edge and the offset value, each 0 when its
            // source is null. Without a presenter the result stays 0.
            if (presenter != null) {
                // read presenter.calcOffset(iitem.left, presenter.viewModel.offset.get())
                presenterCalcOffset = presenter.calcOffset(iitemLeft, presenterViewModelOffsetGet);
            }
        }
        else {
            presenterViewModelOffset = null;
            presenterViewModel = null;
            presenterViewModelOffsetGet = 0;
            iitemLeft = 0;
            presenterCalcOffset = 0;
        }

        if ((dirtyFlags & 0x190000L) != 0) {
            // The view model and offset are read again so the live padding sees current values
            // even when the 0x193 block was skipped. For example, an item change alone (bit 0x8)
            // arrives here with presenterViewModelOffsetGet still 0.
            if ((dirtyFlags & 0x180000L) != 0) {
                if (presenter != null) {
                    // read presenter.viewModel
                    presenterViewModel = presenter.getViewModel();
                }
                updateRegistration(0, presenterViewModel);
                if (presenterViewModel != null) {
                    // read presenter.viewModel.offset
                    presenterViewModelOffset = presenterViewModel.getOffset();
                }
                updateRegistration(1, presenterViewModelOffset);
                if (presenterViewModelOffset != null) {
                    // read presenter.viewModel.offset.get()
                    presenterViewModelOffsetGet = presenterViewModelOffset.get();
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                ObservableBoolean presenterIsUnlocked = null;
                if (presenter != null) {
                    // read presenter.isUnlocked
                    presenterIsUnlocked = presenter.isUnlocked();
                }
                // Slot 2 is pointed at the presenter's unlock flag only on this locked path.
                updateRegistration(2, presenterIsUnlocked);
                // read presenter.isUnlocked.get()
                if (presenterIsUnlocked != null && presenterIsUnlocked.get()) {
                    presenterUnlockedShow = 0;
                }
            }
            else {
                // A live branch ran but the item is not locked, so no lock is shown.
                presenterUnlockedShow = 0;
            }
        }
        else {
            presenterUnlockedShow = 0;
        }

        float epgGridDurationAndroidDrawablePaddingEpgGridDuration;
        if ((dirtyFlags & 0x180000L) != 0) {
            // left and calcOffset are recomputed from the values just re-read, since the 0x193
            // block may have left them at 0.
            int left = iitem != null ? iitem.getLeft() : iitemLeft;
            presenterCalcOffset = presenter != null ? presenter.calcOffset(left, presenterViewModelOffsetGet) : presenterCalcOffset;
            // For a live item the duration label is pushed right by the live_width_extra dimension
            // plus the offset. For example, a dimension of 40 and an offset of 12 give 52. For a
            // non-live item this value stays 0, and the plain offset is chosen below.
            if ((dirtyFlags & 0x100000L) != 0) {
                // read @dimen/live_width_extra + presenter.calcOffset(iitem.left, presenter.viewModel.offset.get())
                epgGridDurationAndroidDrawablePaddingEpgGridDuration = DataBindingUtil.dimen(R.dimen.live_width_extra) + presenterCalcOffset;
            }
            else {
                epgGridDurationAndroidDrawablePaddingEpgGridDuration = 0;
            }
        }
        else {
            epgGridDurationAndroidDrawablePaddingEpgGridDuration = 0;
        }

        int presenterUnlockedShowIitem;
        // The lock stays shown only when the item is locked and the presenter's flag is not true.
        // For a locked item with the flag false, the result is 1: the ic_lock drawable and the
        // locked string on both labels. For an unlocked item the result is 0: drawable id -1 and
        // the item's own texts.
        if ((dirtyFlags & 0x11CL) != 0) {
            if (!itemIsLocked) {
                presenterUnlockedShow = 0;
            }
            if(presenterUnlockedShow != 0) {
                    // Bits 0x200 and 0x2000, set in the not-locked branch, let the subtitle and
                    // name be read only when they will be shown. The other branch bits set here
                    // are not read later.
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            // read item.isLocked && !presenter.isUnlocked.get() ? @drawable/ic_lock : -1
            presenterUnlockedShowIitem = ((presenterUnlockedShow != 0) ? (R.drawable.ic_lock) : (-1));
        }
        else {
            // Outside the 0x11C inputs the drawable id and the flag are reset, and the text and
            // drawable setters below are skipped.
            presenterUnlockedShowIitem = 0;
            presenterUnlockedShow = 0;
        }

        // read !item.live ? presenter.calcOffset(...) : @dimen/live_width_extra + presenter.calcOffset(...)
        float epgGridDurationAndroidDrawablePaddingEpgGridDuration1 = (dirtyFlags & 0x19BL) != 0
                ? ((!itemIsLive) ? (presenterCalcOffset) : (epgGridDurationAndroidDrawablePaddingEpgGridDuration))
                : 0;
        // read item.gridSubtitle
        String itemGridSubtitle = (dirtyFlags & 0x200L) != 0 && item != null ? item.getGridSubtitle() : null;
        // read item.name
        String itemName = (dirtyFlags & 0x2000L) != 0 && item != null ? item.getName() : null;
        String epgGridDurationText;
        String epgGridNameText;
        if ((dirtyFlags & 0x11CL) != 0) {
            // The locked string comes from each label's own resources. In the not-locked case the
            // item's text may be null when the item is null.
            epgGridDurationText = presenterUnlockedShow != 0 ? epgGridDuration.getResources().getString(R.string.locked) : itemGridSubtitle;
            epgGridNameText = presenterUnlockedShow != 0 ? epgGridName.getResources().getString(R.string.locked) : itemName;
        }
        else {
            epgGridDurationText = null;
            epgGridNameText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x19BL) != 0) {
            // The duration padding is reapplied for any input except the unlock flag, since the
            // lock state does not affect it.
            ViewBindingAdapter.setPaddingLeft(this.epgGridDuration, epgGridDurationAndroidDrawablePaddingEpgGridDuration1);
        }
        if ((dirtyFlags & 0x11CL) != 0) {
            TextViewBindingAdapter.setText(this.epgGridDuration, epgGridDurationText);
            TextViewBindingAdapter.setText(this.epgGridName, epgGridNameText);
            // Only the second of the four drawable arguments varies: ic_lock or -1. The other
            // three are always 0.
            DataBindingAdaptersKt.setDrawables(this.epgGridName, 0, presenterUnlockedShowIitem, 0, 0);
        }
        if ((dirtyFlags & 0x193L) != 0) {
            // The name label gets the bare offset, without the live extra that the duration label
            // adds.
            ViewBindingAdapter.setPaddingLeft(this.epgGridName, presenterCalcOffset);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The click listener is attached only on a full refresh. Ordinary input changes leave
            // it in place.
            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // setAlpha is called only on API level 11 and above. On older levels the root keeps
            // its default opacity.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemAlpha);
            }
            // A null or non-live item hides the live marker.
            DataBindingAdaptersKt.setGone(this.tvLive, tvLiveGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        ObsoleteEpgPresenter presenter = mPresenter;
        // item
        Epg item = mItem;
        // line
        Integer line = mLine;
        // index
        Integer index = mIndex;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Without a presenter the click is dropped. Item, line and index are passed as they are,
        // including null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onEpgItemClicked(item, line, index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
