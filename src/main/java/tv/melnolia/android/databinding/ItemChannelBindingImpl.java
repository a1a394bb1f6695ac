/*
 * Keeps one row of the live channel list in step with its channel and presenter. Setters and
 * observer callbacks set bits in mDirtyFlags and request a rebind; executeBindings later reads
 * those bits and recomputes only the affected values before pushing them into the views.
 * Observable slots 0–5 hold the view model, the channel, the unlock flag, the opened channel's
 * value and its holder, and the runtime progress. Each binding pass registers these slots again,
 * so later changes flow back through onFieldChange. The row reflects orientation and tablet state,
 * whether the current programme is locked, its rating and progress, and whether this channel is
 * the opened one, and it sends taps on the row and its chevron to the presenter.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.live.LivePresenter;
import tv.melnolia.android.util.ChannelRVItem;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.VisualExtensionsKt;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.util.Config;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Also acts as the click listener for both row callbacks, branching on the source id given to each
 * OnClickListener.
 */
public class ItemChannelBindingImpl extends ItemChannelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views have ids but no bound expressions, so they get binding slots 13 and 14 so
        // that mapBindings can return them; both slots are passed to the base constructor.
        sViewsWithIds.put(R.id.channel_subtitle_wrapper, 13);
        sViewsWithIds.put(R.id.channel_chevron_divider, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 15 views of the layout in one pass; slots 13 and 14 come through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0–5 in onFieldChange;
        // each array index must hold the view type it is cast to here.
        super(bindingComponent, root, 6
            , (AppCompatImageView) bindings[9]
            , (View) bindings[14]
            , (AppCompatImageView) bindings[7]
            , (LetterCapTextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (Group) bindings[10]
            , (LetterCapTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (ProgressBar) bindings[6]
            , (LetterCapTextView) bindings[8]
            , (Group) bindings[12]
            , (LinearLayout) bindings[13]
            , (Group) bindings[11]
            , (LetterCapTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.channelChevron.setTag(null);
        this.channelCrown.setTag(null);
        this.channelDescription.setTag(null);
        this.channelIcon.setTag(null);
        this.channelLandGroup.setTag(null);
        this.channelLive.setTag(null);
        this.channelPoster.setTag(null);
        this.channelProgress.setTag(null);
        this.channelRating.setTag(null);
        this.channelRatingGroup.setTag(null);
        this.channelTabletGroup.setTag(null);
        this.channelTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass; no view, including the click listeners, is set until that
        // 0x400 pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit, and every mask that writes a view includes it, so
                // one pass refreshes everything; assigning rather than or-ing drops pending bits
                // because 0x400 covers them.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5 and 12 select item, presenter and inner; any other id returns false so the
        // caller knows this layout has no such variable.
        if (4 == variableId) {
            setItem((ChannelRVItem) variable);
        }
        else if (5 == variableId) {
            setPresenter((LivePresenter) variable);
        }
        else if (12 == variableId) {
            setInner((Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ChannelRVItem Item) {
        this.mItem = Item;
    }
    public void setPresenter(@Nullable LivePresenter Presenter) {
        // The presenter itself is not observed, only marked with 0x80; that bit is in masks 0x79b,
        // 0x486, 0x783, 0x581 and 0x49b, so a new presenter recomputes view model, config, unlock
        // and orientation values.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setInner(@Nullable Channel Inner) {
        // Registers inner in slot 1 before storing it, so whole-object changes come back as bit
        // 0x2. Example: 0x2 hits masks 0x402, 0x486, 0x422, 0x49b and 0x783, so logo, rating,
        // programme texts, progress, selection and rating group are recomputed, while the land and
        // tablet groups (0x581, 0x781) are not.
        updateRegistration(1, Inner);
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((LivePresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangeInner((Channel) object, fieldId);
            case 2 :
                return onChangePresenterIsUnlocked((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterViewModelOpenedChannelGet((Channel) object, fieldId);
            case 4 :
                return onChangePresenterViewModelOpenedChannel((ObservableField<Channel>) object, fieldId);
            case 5 :
                return onChangeInnerObservableRuntimeProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(LivePresenter.ViewModel PresenterViewModel, int fieldId) {
        // fieldId 0 is a whole-object change; property ids 20 and 14 get their own bits 0x100 and
        // 0x200, and only 0x100 reaches the landscape group mask 0x581.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == 14) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeInner(Channel Inner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlock changes set 0x4, which only the 0x486 path for lock state, title and poster acts on.
     */
    private boolean onChangePresenterIsUnlocked(ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModelOpenedChannelGet(Channel PresenterViewModelOpenedChannelGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModelOpenedChannel(ObservableField<Channel> PresenterViewModelOpenedChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Progress ticks set only 0x20, which among view-writing masks only 0x422 includes, so a tick
     * updates the progress bar alone.
     */
    private boolean onChangeInnerObservableRuntimeProgress(ObservableInt InnerObservableRuntimeProgress, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set by observers during this pass stay in
        // mDirtyFlags and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LivePresenter presenter = mPresenter;
        Channel inner = mInner;
        LivePresenter.ViewModel presenterViewModel = null;
        ObservableField<Channel> presenterViewModelOpenedChannel = null;
        Channel presenterViewModelOpenedChannelGet = null;
        long presenterViewModelOpenedChannelGetId = 0;
        boolean presenterViewModelLandscape = false;
        boolean presenterViewModelLandscapeNot = false;
        boolean presenterViewModelTablet = false;
        boolean presenterViewModelTabletNot = false;
        Config presenterConfig = null;
        ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedNot = false;
        String innerLogoUrl = null;
        boolean innerSelected = false;
        Epg innerCurrentEpg = null;
        boolean innerCurrentEpgLiveNot = false;
        int csfd = 0;
        String innerCurrentEpgCsfdFormatCsfd = null;
        int csfdColor = 0;
        String innerCurrentEpgPoster = null;
        boolean innerCurrentEpgLocked = false;
        ObservableInt innerObservableRuntimeProgress = null;
        int innerObservableRuntimeProgressGet = 0;
        boolean tabletGroupGone = false;
        boolean portraitPhone = false;
        boolean epgLocked = false;
        int titleDrawable = 0;
        String innerCurrentEpgName = null;
        String innerCurrentEpgChannelsSubtitle = null;
        boolean csfdEmpty = false;
        boolean ratingGroupGone = false;
        String title = null;

        // Bits from 0x800 upward are never set by setters or observers; they are added to this
        // local copy to record which way a condition went, so later blocks fetch only what that
        // branch needs.
        if ((dirtyFlags & 0x79fL) != 0) {

            if ((dirtyFlags & 0x79bL) != 0) {
                    if (presenter != null) {
                        // read presenter.viewModel
                        presenterViewModel = presenter.getViewModel();
                    }
                    // Points slot 0 at the current view model, or drops it when null, so its
                    // changes return through onChangePresenterViewModel.
                    updateRegistration(0, presenterViewModel);
                if ((dirtyFlags & 0x783L) != 0) {
                        if (presenterViewModel != null) {
                            // read presenter.viewModel.landscape
                            presenterViewModelLandscape = presenterViewModel.isLandscape();
                        }
                    if ((dirtyFlags & 0x781L) != 0) {
                        // Landscape records 0x4000, which later gates the tablet read for the
                        // tablet group, or else 0x2000; the 0x783 pair below records 0x40000 or
                        // 0x20000.
                        if (presenterViewModelLandscape) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x783L) != 0) {
                        if (presenterViewModelLandscape) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x581L) != 0) {
                        // read !presenter.viewModel.landscape
                        presenterViewModelLandscapeNot = !presenterViewModelLandscape;
                    }
                }
                if ((dirtyFlags & 0x49bL) != 0) {
                        if (presenterViewModel != null) {
                            // read presenter.viewModel.openedChannel
                            presenterViewModelOpenedChannel = presenterViewModel.getOpenedChannel();
                        }
                        // Both the holder (slot 4) and the channel it holds (slot 3) are
                        // registered, so swapping the opened channel or changing it in place both
                        // reach this row.
                        updateRegistration(4, presenterViewModelOpenedChannel);
                        if (presenterViewModelOpenedChannel != null) {
                            // read presenter.viewModel.openedChannel.get()
                            presenterViewModelOpenedChannelGet = presenterViewModelOpenedChannel.get();
                        }
                        updateRegistration(3, presenterViewModelOpenedChannelGet);
                        // With no opened channel the id stays 0.
                        if (presenterViewModelOpenedChannelGet != null) {
                            // read presenter.viewModel.openedChannel.get().getId()
                            presenterViewModelOpenedChannelGetId = presenterViewModelOpenedChannelGet.getId();
                        }
                }
            }
            if ((dirtyFlags & 0x486L) != 0 && presenter != null) {
                        // read presenter.config
                        presenterConfig = presenter.getConfig();
            }
        }
        if ((dirtyFlags & 0x4bfL) != 0) {

                // Selection is computed whenever mask 0x49b is hit by comparing ids; a null inner
                // counts as id 0, as does a missing opened channel.
                if ((dirtyFlags & 0x402L) != 0 && inner != null) {
                        // read inner.logoUrl
                        innerLogoUrl = inner.getLogoUrl();
                }
                // read presenter.viewModel.openedChannel.get().getId() == inner.id
                innerSelected = (dirtyFlags & 0x49bL) != 0 && presenterViewModelOpenedChannelGetId == (inner != null ? inner.getId() : 0);
            if ((dirtyFlags & 0x486L) != 0) {
                    if (inner != null) {
                        // read inner.currentEpg
                        innerCurrentEpg = inner.getCurrentEpg();
                    }
                // Without a current programme, csfd stays 0 and live false, so the rating reads
                // "0%" and the live badge is gone; csfd 85 gives "85%".
                if ((dirtyFlags & 0x402L) != 0) {
                        boolean innerCurrentEpgLive = false;
                        if (innerCurrentEpg != null) {
                            // read inner.currentEpg.live
                            innerCurrentEpgLive = innerCurrentEpg.getLive();
                            // read inner.currentEpg.csfd
                            csfd = innerCurrentEpg.getCsfd();
                        }
                        // read !inner.currentEpg.live
                        innerCurrentEpgLiveNot = !innerCurrentEpgLive;
                        // read String.format("%d%%", inner.currentEpg.csfd)
                        innerCurrentEpgCsfdFormatCsfd = String.format("%d%%", csfd);
                        // read VisualExtensionsKt.getRatingColor(inner.currentEpg.csfd)
                        csfdColor = VisualExtensionsKt.getRatingColor(csfd);
                }
                    // The poster uses the presenter.config read above; a locked programme records
                    // 0x100000 so the unlock flag is fetched, otherwise 0x80000.
                    if (innerCurrentEpg != null) {
                        // read inner.currentEpg.getPoster(presenter.config)
                        innerCurrentEpgPoster = innerCurrentEpg.getPoster(presenterConfig);
                        // read inner.currentEpg.isLocked
                        innerCurrentEpgLocked = innerCurrentEpg.isLocked();
                    }
                    if (innerCurrentEpgLocked) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
            }
            // Slot 5 follows the channel's progress observable so ticks arrive as 0x20; with no
            // channel or observable the bar gets 0.
            if ((dirtyFlags & 0x422L) != 0) {
                    if (inner != null) {
                        // read inner.observableRuntimeProgress
                        innerObservableRuntimeProgress = inner.getObservableRuntimeProgress();
                    }
                    updateRegistration(5, innerObservableRuntimeProgress);
                    if (innerObservableRuntimeProgress != null) {
                        // read inner.observableRuntimeProgress.get()
                        innerObservableRuntimeProgressGet = innerObservableRuntimeProgress.get();
                    }
            }
        }
        // Reached through 0x4000 (landscape, tablet group needs the flag) or 0x20000 (portrait,
        // portraitPhone needs it). A landscape pass through mask 0x783 alone leaves tablet false,
        // which is harmless because portraitPhone is already false.
        if ((dirtyFlags & 0x24000L) != 0) {
                if (presenterViewModel != null) {
                    // read presenter.viewModel.tablet
                    presenterViewModelTablet = presenterViewModel.isTablet();
                }
                presenterViewModelTabletNot = (dirtyFlags & 0x4000L) != 0 && !presenterViewModelTablet;
        }
        // Only a locked programme consults presenter.isUnlocked; a missing flag counts as not
        // unlocked.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (presenter != null) {
                    // read presenter.isUnlocked
                    presenterIsUnlocked = presenter.isUnlocked();
                }
                updateRegistration(2, presenterIsUnlocked);
                // read !presenter.isUnlocked.get()
                presenterIsUnlockedNot = presenterIsUnlocked == null || !presenterIsUnlocked.get();
        }
        if ((dirtyFlags & 0x781L) != 0) {
                // tablet group is hidden unless in landscape on a phone
                tabletGroupGone = !(presenterViewModelLandscape && presenterViewModelTabletNot);
        }
        // Not being a portrait phone records 0x800, which enables the rating check below; a
        // portrait phone records 0x1000 and the rating group is hidden whatever the score.
        if ((dirtyFlags & 0x783L) != 0) {
                // read !presenter.viewModel.landscape && !presenter.viewModel.tablet
                portraitPhone = !presenterViewModelLandscape && !presenterViewModelTablet;
                if (portraitPhone) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
        }
        if ((dirtyFlags & 0x486L) != 0) {
                // the epg is shown as locked only while the presenter is not unlocked
                epgLocked = innerCurrentEpgLocked && presenterIsUnlockedNot;
                // Unlocked records, among others, 0x200000 and 0x800000, which fetch subtitle and
                // name below; when locked those reads are skipped and the texts are replaced
                // further down.
                if (epgLocked) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x200000L | 0x800000L;
                }
                titleDrawable = epgLocked ? R.drawable.ic_lock : -1;
        }
        // The current programme is read again because the earlier read ran only under mask 0x486;
        // without a programme, csfd falls back to the local value from the 0x402 block, or 0 if
        // that block did not run.
        if ((dirtyFlags & 0xa00800L) != 0) {
                if (inner != null) {
                    // read inner.currentEpg
                    innerCurrentEpg = inner.getCurrentEpg();
                }
                if ((dirtyFlags & 0x800000L) != 0 && innerCurrentEpg != null) {
                    // read inner.currentEpg.name
                    innerCurrentEpgName = innerCurrentEpg.getName();
                }
                if ((dirtyFlags & 0x200000L) != 0 && innerCurrentEpg != null) {
                    // read inner.currentEpg.getChannelsSubtitle()
                    innerCurrentEpgChannelsSubtitle = innerCurrentEpg.getChannelsSubtitle();
                }
                // read inner.currentEpg.csfd == 0
                csfdEmpty = (dirtyFlags & 0x800L) != 0 && (innerCurrentEpg != null ? innerCurrentEpg.getCsfd() : csfd) == 0;
        }
        if ((dirtyFlags & 0x783L) != 0) {
                // Example: landscape tablet with csfd 0 gives portraitPhone false, csfdEmpty true,
                // group gone; with csfd 72 the group is shown.
                ratingGroupGone = portraitPhone || csfdEmpty;
        }
        // When locked, description and title both show the channel_epg_locked string instead of
        // the programme's own texts.
        if ((dirtyFlags & 0x486L) != 0) {
                if (epgLocked) {
                    innerCurrentEpgChannelsSubtitle = this.channelDescription.getResources().getString(R.string.channel_epg_locked);
                }
                title = epgLocked ? this.channelTitle.getResources().getString(R.string.channel_epg_locked) : innerCurrentEpgName;
        }
        // Listeners are attached only on the full pass; each callback reads mPresenter and mInner
        // at click time, so later setter calls need no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
                this.channelChevron.setOnClickListener(mCallback2);
                this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x402L) != 0) {
                DataBindingAdaptersKt.setTint(this.channelCrown, csfdColor);
                DataBindingAdaptersKt.setGlideImageLogo(this.channelIcon, innerLogoUrl);
                DataBindingAdaptersKt.setGone(this.channelLive, innerCurrentEpgLiveNot);
                DataBindingAdaptersKt.setTextColor(this.channelRating, csfdColor);
                TextViewBindingAdapter.setText(this.channelRating, innerCurrentEpgCsfdFormatCsfd);
        }
        if ((dirtyFlags & 0x486L) != 0) {
                TextViewBindingAdapter.setText(this.channelDescription, innerCurrentEpgChannelsSubtitle);
                DataBindingAdaptersKt.setGlidePoster(this.channelPoster, innerCurrentEpgPoster, epgLocked);
                TextViewBindingAdapter.setText(this.channelTitle, title);
                DataBindingAdaptersKt.setDrawables(this.channelTitle, 0, titleDrawable, 0, 0);
        }
        if ((dirtyFlags & 0x581L) != 0) {
                // Landscape defaults to false when presenter or view model is null, so the
                // landscape group is then gone.
                DataBindingAdaptersKt.setGone(this.channelLandGroup, presenterViewModelLandscapeNot);
        }
        if ((dirtyFlags & 0x422L) != 0) {
                this.channelProgress.setProgress(innerObservableRuntimeProgressGet);
        }
        if ((dirtyFlags & 0x783L) != 0) {
                DataBindingAdaptersKt.setGone(this.channelRatingGroup, ratingGroupGone);
        }
        if ((dirtyFlags & 0x781L) != 0) {
                DataBindingAdaptersKt.setGone(this.channelTabletGroup, tabletGroupGone);
        }
        if ((dirtyFlags & 0x49bL) != 0) {
                DataBindingAdaptersKt.setItemSelected(this.mboundView0, innerSelected);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Row taps go to onChannelClicked and chevron taps to onDetailClicked; nothing happens
            // without a presenter, while a null inner is passed through.
            case 1: {
                LivePresenter presenter = mPresenter;
                Channel inner = mInner;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onChannelClicked(inner);
                }
                break;
            }
            case 2: {
                LivePresenter presenter = mPresenter;
                Channel inner = mInner;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onDetailClicked(inner);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
