/*
 * Binds the home screen layout to a HomePresenter and its ViewModel. It shows or hides the bottom
 * navigation, content container, detail buttons, offline indicator, player and programme title,
 * sets the title text, and keeps the screen on while the player is visible. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, reads only the observables whose bits are set, and writes only the views that
 * depend on them. Bits 0x1 to 0x80 each mark one observable or the view model, 0x100 the presenter
 * and 0x200 a full invalidation, while higher bits are set locally during a pass to record which
 * branch of a condition was taken. Clicks on the two detail buttons return through
 * _internalCallbackOnClick and go to the presenter.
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
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Implements OnClickListener.Listener so the two OnClickListener instances built in the
 * constructor can call back into _internalCallbackOnClick with their source ids.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, placed at binding indices 8 and 9, after the
     * bound views at 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_constraint, 8);
        sViewsWithIds.put(R.id.home_player_detail, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Programme title at binding index 2; it is the only view whose text is set here, and it is
     * also hidden through epgTitleGone.
     */
    @NonNull
    private final LetterCapTextView epgTitleView;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Source id 1 (mCallback3) belongs to the detail back button and source id 2 (mCallback4) to
     * the detail button; _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 10-slot array indexed by binding index, which the
        // private constructor then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, local ids 0 to 7, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 8
            , (BottomNavigationView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (FrameLayout) bindings[5]
            , null
            , (LetterCapTextView) bindings[1]
            , (LetterCapTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[9]
            );
        // Clears the tags mapBindings used to find these views, so the views keep no binding
        // markers.
        this.homeBottomNavigation.setTag(null);
        this.homeContainer.setTag(null);
        this.homeDetailBackButton.setTag(null);
        this.homeDetailButton.setTag(null);
        this.homeOfflineIndicator.setTag(null);
        this.homePlayer.setTag(null);
        // Binding index 0 is the root; it is also the view whose keep-screen-on flag follows
        // player visibility.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.epgTitleView = (LetterCapTextView) bindings[2];
        this.epgTitleView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        // The ids passed here are the sourceId values later seen by _internalCallbackOnClick.
        mCallback3 = new OnClickListener(this, 1);
        // Forces the first executeBindings to run every branch and write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 is part of every mask tested in executeBindings,
                // so each view is rewritten; dropping 0x100 loses nothing because no view reads
                // the presenter.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including 0x100 alone, counts as pending even though a presenter-only
            // change writes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id
        // returns false, telling the caller this binding has no such variable.
        if (5 == variableId) {
            setPresenter((HomePresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((HomePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HomePresenter Presenter) {
        // Bit 0x100 lies outside the 0x2ff mask, so a presenter change alone rewrites no view; the
        // presenter is read only when a click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomePresenter.ViewModel ViewModel) {
        // Registers for change notifications on the view model itself under local id 7, replacing
        // any earlier registration, so its notifications reach onChangeViewModel.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Each case maps to one dirty bit, for
        // example 3 to 0x8 for isPortrait, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDetail((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlayerVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEpg((ObservableField<Epg>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPortrait((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsInternetConnected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLastTab((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelShowDetailOverVideo((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((HomePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDetail(ObservableBoolean ViewModelIsDetail, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableBoolean sends from set; any
        // other fieldId is ignored. The handlers below follow the same pattern with their own
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlayerVisible(ObservableBoolean ViewModelIsPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEpg(ObservableField<Epg> ViewModelEpg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPortrait(ObservableBoolean ViewModelIsPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnected(ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastTab(ObservableInt ViewModelLastTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDetailOverVideo(ObservableBoolean ViewModelShowDetailOverVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HomePresenter.ViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks the view model dirty; notifications for a single
        // property return false and leave it to that property's own observable to signal.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent presenter and view model for the whole pass even if a
        // setter runs concurrently.
        HomePresenter presenter = mPresenter;
        HomePresenter.ViewModel viewModel = mViewModel;
        ObservableBoolean viewModelShowDetailOverVideo = null;
        ObservableBoolean viewModelIsDetail;
        boolean viewModelIsDetailGet;
        boolean viewModelIsPlayerVisibleGet;
        ObservableField<Epg> viewModelEpg;
        Epg viewModelEpgGet;
        boolean viewModelIsInternetConnectedGet;
        boolean viewModelLastTabSet;
        ObservableBoolean viewModelIsPlayerVisible;
        boolean playerGone;
        String viewModelEpgName;

        // 0x2ff is every low bit except the presenter's 0x100, so a presenter-only change skips
        // straight to the defaults below.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // 0x289 covers full invalidation, view model, isPortrait and isDetail, the inputs
            // whose consumers need isDetail.
            if ((dirtyFlags & 0x289L) != 0) {
                    if (viewModel != null) {
                        viewModelIsDetail = viewModel.isDetail();
                    } else {
                        viewModelIsDetail = null;
                    }
                    // Re-registering on each read keeps the listener on the current observable
                    // instance when the view model is swapped; a null argument drops the
                    // registration for this slot.
                    updateRegistration(0, viewModelIsDetail);
                    if (viewModelIsDetail != null) {
                        viewModelIsDetailGet = viewModelIsDetail.get();
                    } else {
                        viewModelIsDetailGet = false;
                    }

                // Records the isDetail result as 0x2000 for true or 0x1000 for false, so later
                // steps can tell which values still need reading.
                if((dirtyFlags & 0x289L) != 0) {
                    if(viewModelIsDetailGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelIsDetail = null;
                viewModelIsDetailGet = false;
            }

            // 0x2cf gathers every input of the values that depend on isPlayerVisible.
            if ((dirtyFlags & 0x2cfL) != 0) {
                    if (viewModel != null) {
                        viewModelIsPlayerVisible = viewModel.isPlayerVisible();
                    } else {
                        viewModelIsPlayerVisible = null;
                    }
                    updateRegistration(1, viewModelIsPlayerVisible);
                    if (viewModelIsPlayerVisible != null) {
                        viewModelIsPlayerVisibleGet = viewModelIsPlayerVisible.get();
                    } else {
                        viewModelIsPlayerVisibleGet = false;
                    }

                // Two separate pairs of branch bits record player visibility: 0x8000 and 0x4000
                // drive the landscape check, while 0x80000 and 0x40000 drive reading isPortrait.
                if((dirtyFlags & 0x102caL) != 0) {
                    if(viewModelIsPlayerVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x28fL) != 0) {
                    if(viewModelIsPlayerVisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // Example: with isPlayerVisible false and bit 0x2 dirty, playerGone is true;
                    // it stays false when none of 0x282 is set.
                    playerGone = (dirtyFlags & 0x282L) != 0 && !viewModelIsPlayerVisibleGet;
            } else {
                viewModelIsPlayerVisible = null;
                viewModelIsPlayerVisibleGet = false;
                playerGone = false;
            }

            // A null view model, observable or Epg at any step yields null title text rather than
            // an exception.
            if ((dirtyFlags & 0x284L) != 0) {
                    if (viewModel != null) {
                        viewModelEpg = viewModel.getEpg();
                    } else {
                        viewModelEpg = null;
                    }
                    updateRegistration(2, viewModelEpg);
                    if (viewModelEpg != null) {
                        viewModelEpgGet = viewModelEpg.get();
                    } else {
                        viewModelEpgGet = null;
                    }
                    if (viewModelEpgGet != null) {
                        viewModelEpgName = viewModelEpgGet.getName();
                    } else {
                        viewModelEpgName = null;
                    }
            } else {
                viewModelEpg = null;
                viewModelEpgGet = null;
                viewModelEpgName = null;
            }

            if ((dirtyFlags & 0x290L) != 0) {
                    ObservableBoolean viewModelIsInternetConnected;
                    if (viewModel != null) {
                        viewModelIsInternetConnected = viewModel.isInternetConnected();
                    } else {
                        viewModelIsInternetConnected = null;
                    }
                    updateRegistration(4, viewModelIsInternetConnected);
                    if (viewModelIsInternetConnected != null) {
                        viewModelIsInternetConnectedGet = viewModelIsInternetConnected.get();
                    } else {
                        viewModelIsInternetConnectedGet = false;
                    }
            } else {
                viewModelIsInternetConnectedGet = false;
            }

            // 0x2aa holds the inputs of bottomNavigationGone: lastTab, isPortrait,
            // isPlayerVisible, the view model and full invalidation.
            if ((dirtyFlags & 0x2aaL) != 0) {
                    ObservableInt viewModelLastTab;
                    if (viewModel != null) {
                        viewModelLastTab = viewModel.getLastTab();
                    } else {
                        viewModelLastTab = null;
                    }
                    updateRegistration(5, viewModelLastTab);
                    // a last tab of -1 means no tab has been selected yet
                    viewModelLastTabSet = (viewModelLastTab != null ? viewModelLastTab.get() : 0) != -1;

                // A null lastTab counts as 0, so it reads as set; 0x10000 (not set) makes the pass
                // read isPlayerVisible below even if its own block was skipped.
                if((dirtyFlags & 0x2aaL) != 0) {
                    if(viewModelLastTabSet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                viewModelLastTabSet = false;
            }
        } else {
            // Defaults when no input bit is dirty; the later blocks then see no branch bits and
            // compute nothing.
            viewModelEpgName = null;
            viewModelIsDetail = null;
            viewModelEpg = null;
            viewModelEpgGet = null;
            viewModelIsPlayerVisible = null;
            viewModelIsPlayerVisibleGet = false;
            viewModelIsInternetConnectedGet = false;
            viewModelIsDetailGet = false;
            playerGone = false;
            viewModelLastTabSet = false;
        }

        // Example: only lastTab changes to -1 (bit 0x20). Its block sets 0x10000, but the
        // isPlayerVisible block was skipped because 0x2cf lacks 0x20. So it is read here, and the
        // visibility branch bits follow for the landscape check.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                viewModelIsPlayerVisible = viewModel.isPlayerVisible();
            }
            updateRegistration(1, viewModelIsPlayerVisible);
            if (viewModelIsPlayerVisible != null) {
                viewModelIsPlayerVisibleGet = viewModelIsPlayerVisible.get();
            }
            if((dirtyFlags & 0x102caL) != 0) {
                if(viewModelIsPlayerVisibleGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x28fL) != 0) {
                if(viewModelIsPlayerVisibleGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        ObservableBoolean viewModelIsPortrait;
        boolean viewModelIsPortraitGet;
        boolean playerVisibleInLandscape;
        // isPortrait is needed only when the player is visible, marked by 0x8000 or 0x80000;
        // otherwise it keeps its false default.
        if ((dirtyFlags & 0x88000L) != 0) {
            if (viewModel != null) {
                viewModelIsPortrait = viewModel.isPortrait();
            } else {
                viewModelIsPortrait = null;
            }
            updateRegistration(3, viewModelIsPortrait);
            if (viewModelIsPortrait != null) {
                viewModelIsPortraitGet = viewModelIsPortrait.get();
            } else {
                viewModelIsPortraitGet = false;
            }
            // Example: player visible (0x8000) and isPortrait false gives true; portrait or a
            // hidden player gives false.
            playerVisibleInLandscape = (dirtyFlags & 0x8000L) != 0 && !viewModelIsPortraitGet;
        } else {
            viewModelIsPortrait = null;
            viewModelIsPortraitGet = false;
            playerVisibleInLandscape = false;
        }

        // Repeats the visibility guard for the path where isPortrait was not read. It then records
        // the result as 0x800000 (true) or 0x400000, and the first of these is what triggers
        // reading showDetailOverVideo.
        if ((dirtyFlags & 0x102caL) != 0) {
            if (!viewModelIsPlayerVisibleGet) {
                playerVisibleInLandscape = false;
            }
            if((dirtyFlags & 0x2caL) != 0) {
                if(playerVisibleInLandscape) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        } else {
            playerVisibleInLandscape = false;
        }

        boolean noFullscreenPlayer;
        if ((dirtyFlags & 0x28fL) != 0) {
            // True when the player is hidden or not in portrait. It is false only for a visible
            // player in portrait, which sets 0x400 so isDetail gets read below.
            noFullscreenPlayer = viewModelIsPlayerVisibleGet ? !viewModelIsPortraitGet : true;
            if((dirtyFlags & 0x28fL) != 0) {
                if(noFullscreenPlayer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        } else {
            noFullscreenPlayer = false;
        }

        // When 0x2aa is dirty, the bottom navigation is hidden whenever a tab has been selected
        // (lastTab not -1), and otherwise only while the player is visible in landscape.
        boolean bottomNavigationGone = (dirtyFlags & 0x2aaL) != 0 ? viewModelLastTabSet ? true : playerVisibleInLandscape : false;

        // Reached when noFullscreenPlayer is false and the isDetail block above was skipped,
        // because epgTitleGone then depends on isDetail.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelIsDetail = viewModel.isDetail();
            }
            updateRegistration(0, viewModelIsDetail);
            if (viewModelIsDetail != null) {
                viewModelIsDetailGet = viewModelIsDetail.get();
            }
            if((dirtyFlags & 0x289L) != 0) {
                if(viewModelIsDetailGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        boolean containerGone;
        // Example: player visible in landscape with showDetailOverVideo false gives true; a null
        // observable also gives true.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                viewModelShowDetailOverVideo = viewModel.getShowDetailOverVideo();
            }
            updateRegistration(6, viewModelShowDetailOverVideo);
            containerGone = viewModelShowDetailOverVideo != null ? !viewModelShowDetailOverVideo.get() : true;
        } else {
            containerGone = false;
        }

        boolean epgTitleGone;
        if ((dirtyFlags & 0x28fL) != 0) {
            // Example: a visible player in portrait with isDetail false gives false, so the title
            // shows; every other case hides it.
            epgTitleGone = noFullscreenPlayer ? true : viewModelIsDetailGet;
            if((dirtyFlags & 0x28fL) != 0) {
                if(epgTitleGone) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        } else {
            epgTitleGone = false;
        }

        long containerDirtyFlags = dirtyFlags & 0x2caL;
        // The container can only be hidden while the player is visible in landscape and one of its
        // inputs is dirty; otherwise the value is forced to false.
        if (containerDirtyFlags == 0 || !playerVisibleInLandscape) {
            containerGone = false;
        }

        boolean epgMissing;
        // The Epg is read for the detail button only when the title is shown (0x100000), since a
        // hidden title already hides that button.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelEpg = viewModel.getEpg();
            }
            updateRegistration(2, viewModelEpg);
            if (viewModelEpg != null) {
                viewModelEpgGet = viewModelEpg.get();
            }
            // an id of -1 marks a placeholder programme
            epgMissing = (viewModelEpgGet != null ? viewModelEpgGet.getId() : 0L) == -1L;
        } else {
            epgMissing = false;
        }

        // With isDetail true (0x2000) the back button also needs isPortrait, which may not have
        // been read when the player is hidden.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelIsPortrait = viewModel.isPortrait();
            }
            updateRegistration(3, viewModelIsPortrait);
            if (viewModelIsPortrait != null) {
                viewModelIsPortraitGet = viewModelIsPortrait.get();
            }
        }

        long detailBackButtonDirtyFlags = dirtyFlags & 0x289L;
        // The back button shows only when isDetail and isPortrait are both true; any other
        // combination hides it.
        boolean detailBackButtonGone = detailBackButtonDirtyFlags != 0 && (!viewModelIsDetailGet ? true : !viewModelIsPortraitGet);
        long detailButtonDirtyFlags = dirtyFlags & 0x28fL;
        // The detail button hides along with the title, and also when the shown programme's id
        // marks it as a placeholder.
        boolean detailButtonGone = detailButtonDirtyFlags != 0 ? epgTitleGone ? true : epgMissing : false;

        if ((dirtyFlags & 0x2aaL) != 0) {
            DataBindingAdaptersKt.setGone(this.homeBottomNavigation, bottomNavigationGone);
        }
        if (containerDirtyFlags != 0) {
            DataBindingAdaptersKt.setGone(this.homeContainer, containerGone);
        }
        // Only a full invalidation (0x200) attaches the click listeners and chevron drawables,
        // since they never depend on observable values.
        if ((dirtyFlags & 0x200L) != 0) {
            this.homeDetailBackButton.setOnClickListener(mCallback3);
            DataBindingAdaptersKt.setDrawables(this.homeDetailBackButton, 0	,R.drawable.ic_chevron_left	,0	,0);
            this.homeDetailButton.setOnClickListener(mCallback4);
            DataBindingAdaptersKt.setDrawables(this.homeDetailButton, R.drawable.ic_chevron_right	,0	,0	,0);
        }
        if (detailBackButtonDirtyFlags != 0) {
            DataBindingAdaptersKt.setGone(this.homeDetailBackButton, detailBackButtonGone);
        }
        if (detailButtonDirtyFlags != 0) {
            DataBindingAdaptersKt.setGone(this.homeDetailButton, detailButtonGone);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The connected flag itself is passed as the hide value for the offline indicator.
            DataBindingAdaptersKt.setGone(this.homeOfflineIndicator, viewModelIsInternetConnectedGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            DataBindingAdaptersKt.setGone(this.homePlayer, playerGone);
            // Keep-screen-on follows raw player visibility, while the player view is hidden only
            // when that visibility is false.
            this.coordinatorLayout.setKeepScreenOn(viewModelIsPlayerVisibleGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Rewrites the title text whenever the Epg, view model or full invalidation bit is
            // dirty; a null name is passed through as is.
            TextViewBindingAdapter.setText(this.epgTitleView, viewModelEpgName);
        }
        if ((dirtyFlags & 0x28bL) != 0) {
            // 0x28b leaves out the Epg bit because epgTitleGone depends only on visibility,
            // orientation and isDetail.
            DataBindingAdaptersKt.setGone(this.epgTitleView, epgTitleGone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter.onDetailClicked()
                boolean presenterJavaLangObjectNull = false;
                // presenter
                HomePresenter presenter = mPresenter;


                // With no presenter set, the click is dropped silently.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onDetailClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter.onDetailBackClicked()
                boolean presenterJavaLangObjectNull = false;
                // presenter
                HomePresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                // Same null guard for the back button; a null presenter ignores the click.
                if (presenterJavaLangObjectNull) {


                    presenter.onDetailBackClicked();
                }
                break;
            }
        }
    }
}
