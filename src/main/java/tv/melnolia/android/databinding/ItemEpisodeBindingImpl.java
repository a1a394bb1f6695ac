/*
 * Binds one episode row in a detail list by pushing fields of an Epg entry, an EpisodeRVItem's
 * expanded state and an EpisodesPresenter's player state onto the row's views, and sends three
 * kinds of clicks back to the presenter. Setters and observable-change callbacks only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, recomputes only the values whose inputs changed, and writes them to the views. Bits 0x1 to
 * 0x100 mark changed inputs and 0x200 forces everything; higher bits are set during a pass to
 * record which branch a condition took, so dependent reads happen only when needed.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.detail.EpisodesPresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.EpisodeRVItem;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Implements OnClickListener.Listener so the three click listeners built in the constructor can
 * call _internalCallbackOnClick with their own source id.
 */
public class ItemEpisodeBindingImpl extends ItemEpisodeBinding implements OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no extra id-only views to map.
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
    /**
     * Record panel, whose visibility follows recordPanelGone and whose click reaches
     * onRecordClicked.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Record icon, switched between ic_record and ic_record_red by inner.isRecorded().
     */
    @NonNull
    private final AppCompatImageView mboundView6;
    /**
     * Record button label, whose text and color change with the recorded state.
     */
    @NonNull
    private final AppCompatTextView mboundView7;
    /**
     * Source id 2, attached to episodePlay, ending in onPlayClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback1043;
    /**
     * Source id 3, attached to the record panel, ending in onRecordClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback1044;
    /**
     * Source id 1, attached to the root row, ending in onEpisodeClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback1042;

    /**
     * The layout holds 8 bound views, so mapBindings returns an array of 8; index 0 is the root
     * and indexes 1 to 4 go to the superclass fields.
     */
    public ItemEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registration slots, matching localFieldId 0 to 5 in
        // onFieldChange; bindings[1] is the title, [2] and [3] the two descriptions and [4] the
        // play button.
        super(bindingComponent, root, 6
            , (LetterCapTextView) bindings[2]
            , (LetterCapTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (LetterCapTextView) bindings[1]
            );
        // The tags used to locate these views are cleared now that each view is held in a field.
        this.episodeDescription.setTag(null);
        this.episodeDescription2.setTag(null);
        this.episodePlay.setTag(null);
        this.episodeTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        // Ties the root view to this binding, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1043 = new OnClickListener(this, 2);
        mCallback1044 = new OnClickListener(this, 3);
        mCallback1042 = new OnClickListener(this, 1);
        // Schedules the first full bind; no view shows data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all flags with 0x200, which is part of every mask tested in executeBindings, so
        // the next pass recomputes every value, rewrites every view and attaches the click
        // listeners.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change not yet written to the views; executeBindings resets the
            // flags to 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 5 and 12 are the variable ids of item, presenter and inner, the same ids each
        // setter passes to notifyPropertyChanged. An unknown id changes nothing and returns false;
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((EpisodeRVItem) variable);
        }
        else if (5 == variableId) {
            setPresenter((EpisodesPresenter) variable);
        }
        else if (12 == variableId) {
            setInner((Epg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable EpisodeRVItem Item) {
        // Bit 0x40 makes the next pass redo every expanded-state output (line limit, play alpha,
        // selection, record panel) and re-register the new item's isExpanded observable.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable EpisodesPresenter Presenter) {
        // Bit 0x80 makes the broadcast and channel comparisons, the unlock check and the row
        // background be redone.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable Epg Inner) {
        // Bit 0x100 together with 0x200 forms mask 0x300, which gates the texts, icon and
        // record-button values read straight from the Epg.
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0, 2 and 5 all watch
        // item.isExpanded() for different outputs, 1 and 3 watch the presenter's channel and
        // broadcast ids, and 4 watches presenter.isUnlocked(). Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterPlayerChannelId((ObservableLong) object, fieldId);
            case 2 :
                return onChangeItemIsExpanded((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterPlayerBroadcastId((ObservableLong) object, fieldId);
            case 4 :
                return onChangePresenterIsUnlocked((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemIsExpanded1((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Observable fields report a new value with field id 0, and only then is bit 0x1 raised, which
     * drives the description line limit. Any other id returns false and causes no rebind.
     */
    private boolean onChangeItemExpanded(ObservableBoolean ItemExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks a new player channel id, used only for the row highlight.
     */
    private boolean onChangePresenterPlayerChannelId(ObservableLong PresenterPlayerChannelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks the expanded state for the play button alpha.
     */
    private boolean onChangeItemIsExpanded(ObservableBoolean ItemIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks a new player broadcast id, the first test of the row highlight.
     */
    private boolean onChangePresenterPlayerBroadcastId(ObservableLong PresenterPlayerBroadcastId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks a new unlock state, used by the locked texts.
     */
    private boolean onChangePresenterIsUnlocked(ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 watches the same observable as slots 0 and 2, and drives the row's selected state
     * and the record panel visibility.
     */
    private boolean onChangeItemIsExpanded1(ObservableBoolean ItemIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and is handled in a later pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EpisodeRVItem item = mItem;
        EpisodesPresenter presenter = mPresenter;
        Epg inner = mInner;
        int descriptionMaxLines;
        boolean itemSelected;
        float playAlpha;

        // 0x365 joins the item, inner and forced bits with the three expanded-state bits; if none
        // is set, the three expanded-derived values keep defaults and are not written.
        if ((dirtyFlags & 0x365L) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {
                ObservableBoolean itemIsExpanded = null;
                if (item != null) {
                    // read item.isExpanded()
                    itemIsExpanded = item.isExpanded();
                }
                // updateRegistration swaps the observable watched in slot 0, so a new item moves
                // the listener to its own isExpanded; a null item or observable counts as not
                // expanded.
                updateRegistration(0, itemIsExpanded);
                boolean expanded = false;
                if (itemIsExpanded != null) {
                    expanded = itemIsExpanded.get();
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (expanded) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: expanded true gives Integer.MAX_VALUE, so description2 shows all its
                // lines; false gives 1 line.
                descriptionMaxLines = expanded ? Integer.MAX_VALUE : 1;
            }
            else {
                // 0 is never applied, because setMaxLines runs only under the same 0x241 mask.
                descriptionMaxLines = 0;
            }
            // The same observable is registered in slot 2; expanded gives a play alpha of 1.0,
            // collapsed gives 0.5.
            if ((dirtyFlags & 0x244L) != 0) {
                ObservableBoolean itemIsExpanded = null;
                if (item != null) {
                    itemIsExpanded = item.isExpanded();
                }
                updateRegistration(2, itemIsExpanded);
                boolean expanded = false;
                if (itemIsExpanded != null) {
                    expanded = itemIsExpanded.get();
                }
                if ((dirtyFlags & 0x244L) != 0) {
                    if (expanded) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // read item.isExpanded() ? 1f : 0.5f
                playAlpha = expanded ? 1.0f : 0.5f;
            }
            else {
                playAlpha = 0.0f;
            }
            // Mask 0x360 also includes inner (0x100) because itemSelected feeds the record panel,
            // which depends on the Epg's canRecord and recorded flags.
            if ((dirtyFlags & 0x360L) != 0) {
                ObservableBoolean itemIsExpanded = null;
                if (item != null) {
                    itemIsExpanded = item.isExpanded();
                }
                updateRegistration(5, itemIsExpanded);
                if (itemIsExpanded != null) {
                    itemSelected = itemIsExpanded.get();
                }
                else {
                    itemSelected = false;
                }
                if ((dirtyFlags & 0x360L) != 0) {
                    if (itemSelected) {
                            // 0x2000000 marks the expanded branch; only then are
                            // inner.getCanRecord() read and the channel test reached.
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            else {
                itemSelected = false;
            }
        }
        else {
            itemSelected = false;
            playAlpha = 0.0f;
            descriptionMaxLines = 0;
        }

        long playerBroadcastIdValue;
        // 0x38a covers the broadcast id, channel id, presenter, inner and forced bits; a null
        // presenter or observable yields 0.
        if ((dirtyFlags & 0x38aL) != 0) {
            ObservableLong presenterPlayerBroadcastId = null;
            if (presenter != null) {
                // read presenter.playerBroadcastId
                presenterPlayerBroadcastId = presenter.getPlayerBroadcastId();
            }
            updateRegistration(3, presenterPlayerBroadcastId);
            if (presenterPlayerBroadcastId != null) {
                playerBroadcastIdValue = presenterPlayerBroadcastId.get();
            }
            else {
                playerBroadcastIdValue = 0L;
            }
        }
        else {
            playerBroadcastIdValue = 0L;
        }

        String innerGetDetailEpisodesSubtitle;
        boolean innerRecorded;
        int recordButtonColor;
        boolean isCurrentBroadcast;
        boolean innerLocked;
        String recordButtonStringValue;
        boolean episodePlayInvisible;
        int recordIcon;
        if ((dirtyFlags & 0x39aL) != 0) {
            // These values come only from inner. With a null inner the subtitle is null, the play
            // button is invisible (backwards playable is false) and the record controls show the
            // not-recorded state.
            if ((dirtyFlags & 0x300L) != 0) {
                boolean innerBackwardsPlayable;
                if (inner != null) {
                    innerGetDetailEpisodesSubtitle = inner.getDetailEpisodesSubtitle();
                    innerBackwardsPlayable = inner.isBackwardsPlayable();
                    innerRecorded = inner.isRecorded();
                }
                else {
                    innerGetDetailEpisodesSubtitle = null;
                    innerBackwardsPlayable = false;
                    innerRecorded = false;
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (innerRecorded) {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L | 0x200000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x1000L | 0x4000000L | 0x100000000L;
                    }
                }
                // The play button is made invisible when the episode is not backwards playable.
                episodePlayInvisible = !innerBackwardsPlayable;
                // read inner.recorded ? R.drawable.ic_record_red : R.drawable.ic_record
                recordIcon = innerRecorded ? R.drawable.ic_record_red : R.drawable.ic_record;
                // read inner.recorded ? R.color.colorAccent : R.color.colorWhite
                recordButtonColor = getColorFromResource(this.mboundView7, innerRecorded ? R.color.colorAccent : R.color.colorWhite);
                // The label comes from the record button view's resources: a recorded Epg shows
                // the recording string, any other shows the record string.
                if (innerRecorded) {
                        recordButtonStringValue = this.mboundView7.getResources().getString(R.string.program_detail_section_manages_button_recording);
                }
                else {
                        recordButtonStringValue = this.mboundView7.getResources().getString(R.string.program_detail_section_manages_button_record);
                }
            }
            else {
                recordButtonStringValue = null;
                innerGetDetailEpisodesSubtitle = null;
                recordButtonColor = 0;
                episodePlayInvisible = false;
                innerRecorded = false;
                recordIcon = 0;
            }
            if ((dirtyFlags & 0x38aL) != 0) {
                // read presenter.playerBroadcastId.get() == inner.id
                isCurrentBroadcast = playerBroadcastIdValue == ((inner != null) ? inner.getId() : 0L);
                if ((dirtyFlags & 0x38aL) != 0) {
                    if (isCurrentBroadcast) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            else {
                isCurrentBroadcast = false;
            }
            // 0x390 gathers everything the locked texts depend on: inner, presenter, the unlock
            // state and the forced bit.
            if ((dirtyFlags & 0x390L) != 0) {
                if (inner != null) {
                    // read inner.locked
                    innerLocked = inner.isLocked();
                }
                else {
                    innerLocked = false;
                }
                if ((dirtyFlags & 0x390L) != 0) {
                    if (innerLocked) {
                            // 0x80000000 marks a locked Epg, and only then is
                            // presenter.isUnlocked() registered and read.
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            else {
                innerLocked = false;
            }
        }
        else {
            innerGetDetailEpisodesSubtitle = null;
            recordButtonStringValue = null;
            episodePlayInvisible = false;
            isCurrentBroadcast = false;
            recordButtonColor = 0;
            recordIcon = 0;
            innerLocked = false;
            innerRecorded = false;
        }
        // batch finished

        long playerChannelIdValue;
        boolean presenterNotUnlocked;
        // Runs when either marker is set: 0x80000 (broadcast matched) or 0x80000000 (Epg locked).
        // Otherwise both values keep defaults and the presenter's channel id and isUnlocked stay
        // unregistered.
        if ((dirtyFlags & 0x80080000L) != 0) {
            if ((dirtyFlags & 0x80000L) != 0) {
                ObservableLong presenterPlayerChannelId = null;
                if (presenter != null) {
                    // read presenter.playerChannelId
                    presenterPlayerChannelId = presenter.getPlayerChannelId();
                }
                updateRegistration(1, presenterPlayerChannelId);
                if (presenterPlayerChannelId != null) {
                    playerChannelIdValue = presenterPlayerChannelId.get();
                }
                else {
                    playerChannelIdValue = 0L;
                }
            }
            else {
                playerChannelIdValue = 0L;
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                ObservableBoolean presenterIsUnlocked = null;
                if (presenter != null) {
                    // read presenter.isUnlocked
                    presenterIsUnlocked = presenter.isUnlocked();
                }
                // A null presenter or null observable counts as not unlocked, so a locked Epg
                // stays masked.
                updateRegistration(4, presenterIsUnlocked);
                // read !presenter.isUnlocked.get()
                presenterNotUnlocked = presenterIsUnlocked == null || !presenterIsUnlocked.get();
            }
            else {
                presenterNotUnlocked = false;
            }
        }
        else {
            presenterNotUnlocked = false;
            playerChannelIdValue = 0L;
        }
        // batch finished

        boolean isCurrentChannel;
        boolean innerCanRecord;
        // 0x2080000 joins the broadcast-match and expanded markers, but the channel test itself
        // still requires 0x80000.
        if ((dirtyFlags & 0x2080000L) != 0) {
            // read presenter.playerChannelId.get() == inner.channelId
            isCurrentChannel = (dirtyFlags & 0x80000L) != 0 && playerChannelIdValue == ((inner != null) ? inner.getChannelId() : 0L);
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (inner != null) {
                    // read inner.canRecord
                    innerCanRecord = inner.getCanRecord();
                }
                else {
                    innerCanRecord = false;
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (innerCanRecord) {
                            // 0x10000 marks canRecord as false, which makes the pass re-read
                            // inner.isRecorded() further on for the record panel.
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            else {
                innerCanRecord = false;
            }
        }
        else {
            isCurrentChannel = false;
            innerCanRecord = false;
        }

        int rootBackgroundColor;
        // The row is highlighted only when both ids match. Example: broadcast 42 equal to inner id
        // 42 and channel 7 equal to inner channel 7 give colorDetailSelectedBackground; any
        // mismatch gives transparent.
        if ((dirtyFlags & 0x38aL) != 0) {
            // read presenter.playerBroadcastId.get() == inner.id && presenter.playerChannelId.get() == inner.channelId
            if (!isCurrentBroadcast) {
                isCurrentChannel = false;
            }
            if ((dirtyFlags & 0x38aL) != 0) {
                if (isCurrentChannel) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if (isCurrentChannel) {
                    rootBackgroundColor = getColorFromResource(this.mboundView0, R.color.colorDetailSelectedBackground);
            }
            else {
                    rootBackgroundColor = getColorFromResource(this.mboundView0, android.R.color.transparent);
            }
        }
        else {
            rootBackgroundColor = 0;
        }

        boolean showLocked;
        // Example: a locked Epg with isUnlocked false, or with no unlock observable, gives true;
        // an unlocked presenter shows the real texts.
        if ((dirtyFlags & 0x390L) != 0) {
            // read inner.locked && !presenter.isUnlocked
            showLocked = innerLocked && presenterNotUnlocked;
            if ((dirtyFlags & 0x390L) != 0) {
                if (showLocked) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x800000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x400000L;
                }
            }
        }
        else {
            showLocked = false;
        }

        // 0x400000 is set only when showLocked is false, so subtitle2 here and the name on the
        // next line are read only when they will be shown.
        String episodeDescription2XinnerGetDetailEpisodesSubtitle2 = ((dirtyFlags & 0x400000L) != 0 && inner != null) ? inner.getDetailEpisodesSubtitle2() : null;
        String episodeTitleXinner = ((dirtyFlags & 0x4000L) != 0 && inner != null) ? inner.getName() : null;
        // When canRecord is false the panel still shows for a recorded Epg, so recorded is read
        // here; in other cases innerRecorded keeps its value from the 0x300 block.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (inner != null) {
                // read inner.recorded
                innerRecorded = inner.isRecorded();
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (innerRecorded) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L | 0x200000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000000L | 0x100000000L;
                }
            }
        }

        String episodeTitleAndroidStringChannelEpgLocked;
        String episodeDescription2AndroidStringChannelEpgLocked;
        // Locked rows replace both the title and description2 with channel_epg_locked.
        if ((dirtyFlags & 0x390L) != 0) {
            // read locked ? R.string.channel_epg_locked : inner.name
            episodeTitleAndroidStringChannelEpgLocked = showLocked ? episodeTitle.getResources().getString(R.string.channel_epg_locked) : episodeTitleXinner;
            // read locked ? R.string.channel_epg_locked : inner.detailEpisodesSubtitle2
            episodeDescription2AndroidStringChannelEpgLocked = showLocked ? episodeDescription2.getResources().getString(R.string.channel_epg_locked) : episodeDescription2XinnerGetDetailEpisodesSubtitle2;
        }
        else {
            episodeTitleAndroidStringChannelEpgLocked = null;
            episodeDescription2AndroidStringChannelEpgLocked = null;
        }

        // the record panel is hidden unless the item is expanded and the episode can be or is recorded
        boolean recordPanelGone = (dirtyFlags & 0x360L) != 0
                && (!itemSelected || !((dirtyFlags & 0x2000000L) != 0 && (innerCanRecord || innerRecorded)));

        // Each write runs only under the mask that gated its value's computation, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.episodeDescription, innerGetDetailEpisodesSubtitle);
            DataBindingAdaptersKt.setInvisible(this.episodePlay, episodePlayInvisible);
            DataBindingAdaptersKt.setResource(this.mboundView6, recordIcon);
            TextViewBindingAdapter.setText(this.mboundView7, recordButtonStringValue);
            this.mboundView7.setTextColor(recordButtonColor);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.episodeDescription2.setMaxLines(descriptionMaxLines);
        }
        if ((dirtyFlags & 0x390L) != 0) {
            TextViewBindingAdapter.setText(this.episodeDescription2, episodeDescription2AndroidStringChannelEpgLocked);
            TextViewBindingAdapter.setText(this.episodeTitle, episodeTitleAndroidStringChannelEpgLocked);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                    // View.setAlpha exists only from API 11 onward, which is why the SDK level is
                    // checked.
                    this.episodePlay.setAlpha(playAlpha);
            }
        }
        // Listeners are attached only on a forced pass. They read mPresenter and mItem when
        // clicked, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {
            this.episodePlay.setOnClickListener(mCallback1043);
            this.mboundView0.setOnClickListener(mCallback1042);
            this.mboundView5.setOnClickListener(mCallback1044);
        }
        if ((dirtyFlags & 0x38aL) != 0) {
            // Converters turns the resolved color int into a drawable for the background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(rootBackgroundColor));
        }
        if ((dirtyFlags & 0x260L) != 0) {
            DataBindingAdaptersKt.setItemSelected(this.mboundView0, itemSelected);
        }
        if ((dirtyFlags & 0x360L) != 0) {
            // Example: expanded with canRecord true gives false, so the panel shows; a collapsed
            // item always gives true.
            DataBindingAdaptersKt.setGone(this.mboundView5, recordPanelGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is the root row,
        // 2 the play button, 3 the record panel.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                EpisodesPresenter presenter = mPresenter;
                // item
                EpisodeRVItem item = mItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Fields are copied to locals first, so the null check and the call see the same
                // presenter; with no presenter the click does nothing, while a null item is passed
                // on as is.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onEpisodeClicked(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                EpisodesPresenter presenter = mPresenter;
                // item
                EpisodeRVItem item = mItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPlayClicked(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // inner
                Epg inner = mInner;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                EpisodesPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // The record click passes the Epg, not the list item.
                    presenter.onRecordClicked(inner);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
