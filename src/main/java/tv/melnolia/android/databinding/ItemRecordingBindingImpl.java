/*
 * Drives a recording row. setPresenter and setInner store their values, set a dirty bit and
 * schedule a rebind. Through updateRegistration, the binding also listens to the presenter's view
 * model, player channel id, broadcast id, unlock flag and the Recorded item, and their changes
 * return through onFieldChange as further dirty bits. executeBindings copies the bits, reads only
 * the inputs those bits require, and ORs branch bits into its local copy to pick which dependent
 * values to compute. It then writes each view group whose mask matches. The two click callbacks
 * read mPresenter and mInner at click time and forward to onRecordClicked or onDetailClicked.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRecordingBindingImpl extends ItemRecordingBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 is filled through the divider's id, while slots 0 to 10 come from tagged views,
        // giving the 12 slots passed to mapBindings.
        sViewsWithIds.put(tv.melnolia.android.R.id.recording_chevron_divider, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    /**
     * Both callbacks are built once in the constructor, mCallback7 with source id 1 and mCallback8
     * with source id 2, and route clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemRecordingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRecordingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots are used: 0 view model, 1 playerChannelId, 2 inner, 3
        // playerBroadcastId and 4 isUnlocked. These match the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.support.constraint.Group) bindings[9]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[4]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[5]
            , (android.support.constraint.Group) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[7]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            );
        this.group3.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recordingChevron.setTag(null);
        this.recordingCrown.setTag(null);
        this.recordingDescription.setTag(null);
        this.recordingDescription2.setTag(null);
        this.recordingLandGroup.setTag(null);
        this.recordingPoster.setTag(null);
        this.recordingRating.setTag(null);
        this.recordingTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback7 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Sets only 0x400, which every view mask in executeBindings includes, so the first pass
        // writes every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // Ids 4, 5 and 12 are the ids the setters pass to notifyPropertyChanged, although setItem
        // notifies nothing. Other ids return false, and a non-null value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setItem((tv.melnolia.android.util.RecordingRVItem) variable);
        }
        else if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.RecordingPresenter) variable);
        }
        else if (12 == variableId) {
            setInner((tv.melnolia.common.model.entity.Recorded) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.melnolia.android.util.RecordingRVItem Item) {
        // Only stores the item. It sets no dirty bit and sends no notification, and
        // executeBindings does not read mItem, so no view changes from this call.
        this.mItem = Item;
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter) {
        // Bit 0x40 is in the 0x5c1, 0x44e and 0x454 masks. A new presenter therefore recomputes
        // the orientation group, selection and lock state, but not the rating or the recorded
        // alpha.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.Recorded Inner) {
        // Moves the slot 2 listener to the new item so that its property changes reach
        // onChangeInner. Bit 0x4 falls in 0x404, 0x454, 0x44e and 0x604, so the rating, lock,
        // selection and alpha are refreshed, but not the orientation group.
        updateRegistration(2, Inner);
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that something this binding reads has changed, so it
        // schedules a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterPlayerChannelId((android.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangeInner((tv.melnolia.common.model.entity.Recorded) object, fieldId);
            case 3 :
                return onChangePresenterPlayerBroadcastId((android.databinding.ObservableLong) object, fieldId);
            case 4 :
                return onChangePresenterIsUnlocked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel PresenterViewModel, int fieldId) {
        // fieldId 0 reports the whole view model as changed, while 20 and 14 are single properties
        // with their own bits. All three bits fall only in the 0x5c1 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPlayerChannelId(android.databinding.ObservableLong PresenterPlayerChannelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInner(tv.melnolia.common.model.entity.Recorded Inner, int fieldId) {
        // fieldId 0 is handled like setting inner again (0x4). Property 3 sets 0x200, which only
        // the 0x604 recorded-alpha mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPlayerBroadcastId(android.databinding.ObservableLong PresenterPlayerBroadcastId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(android.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and clearing under the lock sends bits set by setters or listeners during this
        // pass to the next pass instead of dropping them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
        tv.melnolia.common.model.entity.Recorded inner = mInner;
        boolean presenterViewModelIsLandscape = false;
        long presenterPlayerChannelIdGet = 0;
        long presenterPlayerBroadcastIdGet = 0;
        java.lang.String innerDetailSubtitle = null;
        float innerIsRecordedViewAndroidAttrFloatAlpha05f10f = 0.0f;
        tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel presenterViewModel = null;
        java.lang.String stringCsfdRatingToString = null;
        int innerCsfdRating = 0;
        int ratingColor = 0;
        boolean present = false;
        boolean innerIsRecorded = false;
        boolean notTablet = false;
        boolean presenterPlayerBroadcastIdGetInnerId_broadcast = false;
        boolean innerLocked = false;
        boolean hideRating = false;
        boolean selected = false;
        boolean playerChannelMatches = false;
        boolean landGroupGone = false;
        android.databinding.ObservableLong presenterPlayerChannelId = null;
        android.databinding.ObservableLong presenterPlayerBroadcastId = null;
        android.databinding.ObservableBoolean presenterIsUnlocked_2 = null;
        boolean notUnlocked = false;
        java.lang.String innerPoster = null;
        java.lang.String innerDisplayShortDescription = null;
        java.lang.Integer innerCsfdRating2 = null;
        java.lang.String descriptionText = null;
        java.lang.String description2Text = null;
        java.lang.String titleText = null;
        java.lang.String innerTitle = null;

        // 0x5cf gathers every bit that needs the presenter's view model or its broadcast id.
        if ((dirtyFlags & 0x5cfL) != 0) {


            if ((dirtyFlags & 0x5c1L) != 0) {

                    if (presenter != null) {
                        // read presenter.viewModel
                        presenterViewModel = presenter.getViewModel();
                    }
                    // Registration follows whichever view model is current, so later changes on it
                    // arrive as slot 0.
                    updateRegistration(0, presenterViewModel);


                    if (presenterViewModel != null) {
                        // read presenter.viewModel.isLandscape
                        presenterViewModelIsLandscape = presenterViewModel.isLandscape();
                    }
                // 0x4000 marks landscape and 0x2000 not landscape. These bits exist only in this
                // local copy, and 0x4000 later gates the tablet check.
                if((dirtyFlags & 0x5c1L) != 0) {
                    if(presenterViewModelIsLandscape) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }

            if ((dirtyFlags & 0x44eL) != 0) {

                    if (presenter != null) {
                        // read presenter.playerBroadcastId
                        presenterPlayerBroadcastId = presenter.getPlayerBroadcastId();
                    }
                    updateRegistration(3, presenterPlayerBroadcastId);


                    if (presenterPlayerBroadcastId != null) {
                        // read presenter.playerBroadcastId.get()
                        presenterPlayerBroadcastIdGet = presenterPlayerBroadcastId.get();
                    }
            }
        }

        if ((dirtyFlags & 0x65eL) != 0) {


            if ((dirtyFlags & 0x404L) != 0) {

                    if (inner != null) {
                        // read inner.csfdRating
                        innerCsfdRating2 = inner.getCsfdRating();
                    }
                    // A null rating unboxes to 0, which makes hideRating true. For example, a
                    // rating of 75 gives the text "75%", the color from getRatingColor(75), and
                    // hideRating false.
                    innerCsfdRating = android.databinding.ViewDataBinding.safeUnbox(innerCsfdRating2);

                        // read String.format("%d%%", inner.csfdRating)
                        stringCsfdRatingToString = java.lang.String.format("%d%%", innerCsfdRating2);
                        // read VisualExtensionsKt.getRatingColor(inner.csfdRating)
                        ratingColor = tv.melnolia.android.util.VisualExtensionsKt.getRatingColor(innerCsfdRating);

                    // read (inner.csfdRating) < (1)
                    hideRating = ((innerCsfdRating) < (1));
            }

            if ((dirtyFlags & 0x454L) != 0) {

                    if (inner != null) {
                        // read inner.locked
                        innerLocked = inner.getLocked();
                        // read inner.poster
                        innerPoster = inner.getPoster();
                    }
                if((dirtyFlags & 0x454L) != 0) {
                    // The locked bit 0x400000 later gates reading and registering isUnlocked, so
                    // unlocked items never consult it.
                    if(innerLocked) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x44eL) != 0) {

                        // read presenter.playerBroadcastId.get() == inner.id_broadcast
                        presenterPlayerBroadcastIdGetInnerId_broadcast = presenterPlayerBroadcastIdGet == (inner != null ? inner.getId_broadcast() : 0L);
                if((dirtyFlags & 0x44eL) != 0) {
                    // 0x10000, set on a match, gates reading playerChannelId, so the channel is
                    // consulted only after the broadcast matches.
                    if(presenterPlayerBroadcastIdGetInnerId_broadcast) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {

                    if (inner != null) {
                        // read inner.isRecorded()
                        innerIsRecorded = inner.isRecorded();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(innerIsRecorded) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                        // read inner.isRecorded() ? 1.0f : 0.5f
                        innerIsRecordedViewAndroidAttrFloatAlpha05f10f = innerIsRecorded ? 1.0f : 0.5f;
            }
        }

        if ((dirtyFlags & 0x410000L) != 0) {

            if ((dirtyFlags & 0x10000L) != 0) {

                    if (presenter != null) {
                        // read presenter.playerChannelId
                        presenterPlayerChannelId = presenter.getPlayerChannelId();
                    }
                    // The channel id is registered and read only on this branch.
                    updateRegistration(1, presenterPlayerChannelId);


                    if (presenterPlayerChannelId != null) {
                        // read presenter.playerChannelId.get()
                        presenterPlayerChannelIdGet = presenterPlayerChannelId.get();
                    }
            }

            if ((dirtyFlags & 0x400000L) != 0) {

                    if (presenter != null) {
                        // read presenter.isUnlocked
                        presenterIsUnlocked_2 = presenter.isUnlocked();
                    }
                    updateRegistration(4, presenterIsUnlocked_2);


                    // read !(presenter.isUnlocked.get()), treating a missing value as locked
                    notUnlocked = presenterIsUnlocked_2 == null || !presenterIsUnlocked_2.get();
            }
        }

        if ((dirtyFlags & 0x4000L) != 0) {

            // Reached only in landscape, and a null view model counts as not a tablet.
            notTablet = presenterViewModel == null || !presenterViewModel.isTablet();
        }

        if ((dirtyFlags & 0x10000L) != 0) {

            playerChannelMatches = (presenterPlayerChannelIdGet) == (inner != null ? inner.getId_channel() : 0L);
        }

        if ((dirtyFlags & 0x5c1L) != 0) {

            // landGroupGone is false only in landscape on a non-tablet. For example, landscape
            // with isTablet true gives true, and portrait always gives true.
            landGroupGone = !(presenterViewModelIsLandscape && notTablet);
        }

        if ((dirtyFlags & 0x44eL) != 0) {

            // Example: a player broadcast of 7 and channel of 3, against an inner with
            // id_broadcast 7 and id_channel 3, gives true. A broadcast mismatch gives false
            // without reading the channel.
            selected = (presenterPlayerBroadcastIdGetInnerId_broadcast ? playerChannelMatches : false);
        }

        if ((dirtyFlags & 0x454L) != 0) {

            // present means a locked item that the presenter has not unlocked. Locked with
            // isUnlocked false or null gives true, and an unlocked item gives false whatever
            // isUnlocked holds.
            present = (innerLocked) && (notUnlocked);

            if((dirtyFlags & 0x454L) != 0) {
                // The bits 0x800, 0x20000 and 0x800000 are set only when not present, and they
                // gate fetching the subtitle, short description and title. Those getters therefore
                // run only when the item's own text will be shown.
                if(present) {
                        dirtyFlags |= 0x1000L | 0x40000L | 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800L | 0x20000L | 0x800000L;
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {

                if (inner != null) {
                    // read inner.detailSubtitle
                    innerDetailSubtitle = inner.getDetailSubtitle();
                }
        }

        if ((dirtyFlags & 0x800000L) != 0) {

                if (inner != null) {
                    // read inner.title
                    innerTitle = inner.getTitle();
                }
        }

        if ((dirtyFlags & 0x20000L) != 0) {

                if (inner != null) {
                    // read inner.displayShortDescription
                    innerDisplayShortDescription = inner.getDisplayShortDescription();
                }
        }
        if ((dirtyFlags & 0x454L) != 0) {

                // read present ? (recordingDescription.getResources().getString(R.string.channel_epg_locked)) : (innerDetailSubtitle)
                descriptionText = present ? recordingDescription.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : innerDetailSubtitle;
                // read present ? (recordingDescription2.getResources().getString(R.string.channel_epg_locked)) : (innerDisplayShortDescription)
                description2Text = present ? recordingDescription2.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : innerDisplayShortDescription;
                // read present ? (recordingTitle.getResources().getString(R.string.channel_epg_locked)) : (innerTitle)
                titleText = present ? recordingTitle.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : innerTitle;
        }
        if ((dirtyFlags & 0x404L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.group3, hideRating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setTint(this.recordingCrown, ratingColor);
            tv.melnolia.android.util.DataBindingAdaptersKt.setTextColor(this.recordingRating, ratingColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recordingRating, stringCsfdRatingToString);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // View.setAlpha is available from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(innerIsRecordedViewAndroidAttrFloatAlpha05f10f);
            }
        }
        if ((dirtyFlags & 0x44eL) != 0) {

            // Runs on every 0x44e change, so a false value also clears a selection set earlier.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView1, selected);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Attached only on a full refresh, because the callbacks never change and read the
            // current presenter and inner when clicked.
            this.mboundView1.setOnClickListener(mCallback7);
            this.recordingChevron.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x454L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.recordingDescription, descriptionText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recordingDescription2, description2Text);
            // present is passed along with innerPoster, so setGlidePoster receives the lock state
            // for the poster.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlidePoster(this.recordingPoster, innerPoster, present);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recordingTitle, titleText);
        }
        if ((dirtyFlags & 0x5c1L) != 0) {

            // Recomputed whenever the presenter, its view model or view model properties 20 or 14
            // change.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.recordingLandGroup, landGroupGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the row container mboundView1 and id 2 from the chevron. A null
        // presenter ignores the click, and inner is passed as it stands, possibly null.
        switch(sourceId) {
            case 1: {
                tv.melnolia.common.model.entity.Recorded inner = mInner;
                boolean presenter = false;
                tv.melnolia.android.ui.recording.RecordingPresenter presenter_1 = mPresenter;

                presenter = (presenter_1) != (null);
                if (presenter) {
                    presenter_1.onRecordClicked(inner);
                }
                break;
            }
            case 2: {
                tv.melnolia.common.model.entity.Recorded inner = mInner;
                boolean presenter1 = false;
                tv.melnolia.android.ui.recording.RecordingPresenter presenter_2 = mPresenter;

                presenter1 = (presenter_2) != (null);
                if (presenter1) {
                    presenter_2.onDetailClicked(inner);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
