/*
 * Binds the detail screen's views to a DetailPresenter and its ViewModel. Setters and observable
 * callbacks record what changed as bits in mDirtyFlags; executeBindings later takes and clears
 * those bits, derives texts, colours, visibility and a layout height, and writes only the affected
 * results to the views. Bits 0x1 to 0x200 mark single inputs and 0x400 marks a full rebind. Higher
 * bits live only inside one executeBindings pass and record which branch each derived boolean
 * took. Observables are registered in slots 0 to 5, so their changes come back through
 * onFieldChange, and the back button's click reaches the presenter through mCallback20.
 */
package tv.melnolia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabItem;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.ui.detail.DetailPresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.VisualExtensionsKt;
import tv.melnolia.android.view.detail.CustomTabLayout;
import tv.melnolia.common.model.entity.Detail;
import tv.melnolia.common.view.LetterCapTextView;

public class FragmentDetailBindingImpl extends FragmentDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_back_bar, 16);
        sViewsWithIds.put(R.id.detail_appbar, 17);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.detail_tab, 18);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.detail_tab1, 19);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.detail_tab2, 20);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.detail_tab3, 21);
        sViewsWithIds.put(R.id.detail_pager, 22);
        sViewsWithIds.put(R.id.detail_pending_icon, 23);
        sViewsWithIds.put(R.id.detail_pending_title, 24);
        sViewsWithIds.put(R.id.detail_pending_message, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 26-slot array: indices 0 to 15 hold views found by their binding
        // tags, and 16 to 25 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching onFieldChange's cases 0 to 5.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[17]
                , (ConstraintLayout) bindings[16]
                , (LetterCapTextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[7]
                , (LetterCapTextView) bindings[15]
                , (LetterCapTextView) bindings[9]
                , (Group) bindings[3]
                , (ViewPager) bindings[22]
                , (AppCompatImageView) bindings[23]
                , (LetterCapTextView) bindings[25]
                , (LetterCapTextView) bindings[24]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[14]
                , (ProgressBar) bindings[1]
                , (LetterCapTextView) bindings[12]
                , (LetterCapTextView) bindings[13]
                , (CustomTabLayout) bindings[18]
                , (TabItem) bindings[19]
                , (TabItem) bindings[20]
                , (TabItem) bindings[21]
                , (LetterCapTextView) bindings[11]
                , (CoordinatorLayout) bindings[4]
                , (LetterCapTextView) bindings[10]
                , (Group) bindings[6]
        );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // binding tags once bound.
        this.detailBackButton.setTag(null);
        this.detailContainer.setTag(null);
        this.detailCrown.setTag(null);
        this.detailErrorMessage.setTag(null);
        this.detailGenreCountry.setTag(null);
        this.detailInvalidGroup.setTag(null);
        this.detailPoster.setTag(null);
        this.detailPosterLarge.setTag(null);
        this.detailProgress.setTag(null);
        this.detailRating.setTag(null);
        this.detailSubtitle.setTag(null);
        this.detailTitle.setTag(null);
        this.detailWrapper.setTag(null);
        this.detailYearLength.setTag(null);
        this.group3.setTag(null);
        // mboundView5 is held only here, not in the superclass; executeBindings sets its layout
        // height.
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones mDirtyFlags with 0x400, so the first pass recomputes every
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask that executeBindings tests against input
            // bits contains 0x400, so this single bit already forces a full recompute.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only real pending bits count here, because the branch bits above 0x400 are set on
            // executeBindings' local copy and never on the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 selects the presenter and 17 the view model; any other id leaves both untouched and
        // returns false.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.DetailPresenter) variable);
        } else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.DetailPresenter.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.DetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x40 feeds the masks 0x560 (invalid group, via isTablet) and 0x47e (content height).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.DetailPresenter.ViewModel ViewModel) {
        // Moves slot 5's listener from the previous view model to this one, so its property
        // changes arrive in onFieldChange as localFieldId 5.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true reports that a
        // dirty bit was set, which makes the base class schedule a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDetail((android.databinding.ObservableField<tv.melnolia.common.model.entity.Detail>) object, fieldId);
            case 1:
                return onChangeViewModelIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsPortrait((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelShowDetailOverVideo((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsReallyPortrait((android.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((tv.melnolia.android.ui.detail.DetailPresenter.ViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetail(android.databinding.ObservableField<tv.melnolia.common.model.entity.Detail> ViewModelDetail, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports on set; any other id sets no
        // bit and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPlaying(android.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPortrait(android.databinding.ObservableBoolean ViewModelIsPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowDetailOverVideo(android.databinding.ObservableBoolean ViewModelShowDetailOverVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsReallyPortrait(android.databinding.ObservableBoolean ViewModelIsReallyPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.DetailPresenter.ViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model like setViewModel does. 10 sets 0x80, read only by
        // the progress bar via getLoading. 11 sets 0x100, which drives the error message and
        // invalid group via getLoadingFailed. 13 sets 0x200, which drives the wrapper via
        // getLoaded.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter racing this pass cannot swap them
        // halfway through.
        DetailPresenter presenter = mPresenter;
        DetailPresenter.ViewModel viewModel = mViewModel;
        ObservableField<Detail> viewModelDetail = null;
        Detail viewModelDetailGet = null;
        ObservableBoolean viewModelIsPlaying = null;
        ObservableBoolean viewModelIsPortrait = null;
        ObservableBoolean viewModelIsReallyPortrait = null;
        ObservableBoolean viewModelShowDetailOverVideo = null;
        String nameOriginal = null;
        String name = null;
        String displayYearLength = null;
        String displayGenreCountry = null;
        String poster = null;
        String ratingText = null;
        int ratingColor = 0;
        boolean ratingZero = false;
        boolean namesEqual = false;
        boolean detailNull = false;
        boolean hasBroadcast = false;
        boolean notLoading = false;
        boolean notPlaying = false;
        boolean isPortrait = false;
        boolean notPortrait = false;
        boolean viewModelLoadingFailed = false;
        boolean notLoadingFailed = false;

        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x621L) != 0) {
                if (viewModel != null) {
                    viewModelDetail = viewModel.getDetail();
                }
                // Re-registering slot 0 on every pass moves the listener when the view model's
                // detail field changes; a null argument leaves slot 0 listening to nothing.
                updateRegistration(0, viewModelDetail);
                if (viewModelDetail != null) {
                    viewModelDetailGet = viewModelDetail.get();
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    // csfdRating stays 0 when detail is null, so the rating reads "0%" and group3
                    // is hidden.
                    int csfdRating = 0;
                    if (viewModelDetailGet != null) {
                        displayYearLength = viewModelDetailGet.getDisplayYearLength();
                        csfdRating = viewModelDetailGet.getCsfdRating();
                        displayGenreCountry = viewModelDetailGet.getDisplayGenreCountry();
                        poster = viewModelDetailGet.getPoster();
                        nameOriginal = viewModelDetailGet.getNameOriginal();
                        name = viewModelDetailGet.getName();
                    }
                    ratingColor = VisualExtensionsKt.getRatingColor(csfdRating);
                    // For example, a rating of 85 becomes "85%" and the colour comes from
                    // getRatingColor(85).
                    ratingText = String.format("%d%%", Integer.valueOf(csfdRating));
                    ratingZero = csfdRating == 0;
                    // Null-safe comparison: equal names, including both null, hide the subtitle.
                    namesEqual = nameOriginal != null ? nameOriginal.equals(name) : name == null;
                }
                detailNull = viewModelDetailGet == null;
                // The branch is kept in 0x4000 or 0x2000, so notLoaded below consults getLoaded
                // only when a detail exists.
                if (detailNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x560L) != 0) {
                long broadcastId = 0L;
                if (viewModel != null) {
                    broadcastId = viewModel.getBroadcastId();
                }
                // Only a positive id counts. Without a broadcast, 0x800000 makes the isTablet
                // lookup below run.
                hasBroadcast = broadcastId > 0L;
                if (hasBroadcast) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                // A missing view model counts as not loading, which hides the progress bar.
                notLoading = viewModel != null ? !viewModel.getLoading() : true;
            }
            if ((dirtyFlags & 0x47eL) != 0) {
                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                updateRegistration(1, viewModelIsPlaying);
                // A null view model or field counts as not playing. The playing branch (0x8000) is
                // what triggers the isTablet lookup and the later really-portrait check.
                notPlaying = viewModelIsPlaying != null ? !viewModelIsPlaying.get() : true;
                if (notPlaying) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x424L) != 0) {
                if (viewModel != null) {
                    viewModelIsPortrait = viewModel.isPortrait();
                }
                updateRegistration(2, viewModelIsPortrait);
                if (viewModelIsPortrait != null) {
                    isPortrait = viewModelIsPortrait.get();
                }
                notPortrait = !isPortrait;
                if ((dirtyFlags & 0x20000L) != 0) {
                    if (notPortrait) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingFailed = viewModel.getLoadingFailed();
                }
                notLoadingFailed = !viewModelLoadingFailed;
            }
        }
        boolean presenterIsTablet = false;
        boolean broadcastOrPhone = false;
        // isTablet is needed only when content is playing or there is no broadcast.
        if ((dirtyFlags & 0x808000L) != 0) {
            if (presenter != null) {
                presenterIsTablet = presenter.isTablet();
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (presenterIsTablet) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Here the flag means a phone with no broadcast.
            broadcastOrPhone = (dirtyFlags & 0x800000L) != 0 && !presenterIsTablet;
        }
        // True only when a detail exists and the view model is absent or not loaded.
        boolean notLoaded = (dirtyFlags & 0x2000L) != 0 && (viewModel != null ? !viewModel.getLoaded() : true);
        // A null detail hides the wrapper. A present detail hides it until loaded; a loaded detail
        // shows it.
        boolean hideWrapper = (dirtyFlags & 0x621L) != 0 ? (detailNull ? true : notLoaded) : false;
        // Combined, broadcastOrPhone equals hasBroadcast or not a tablet. For example, a tablet
        // with broadcastId 0 gives false and sets 0x200000, so the invalid group then follows
        // loadingFailed.
        if ((dirtyFlags & 0x560L) != 0) {
            if (hasBroadcast) {
                broadcastOrPhone = true;
            }
            if (broadcastOrPhone) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        } else {
            broadcastOrPhone = false;
        }
        boolean reallyPortrait = false;
        if ((dirtyFlags & 0x201000L) != 0) {
            // Re-reads loadingFailed for the tablet-without-broadcast case, because the earlier
            // read runs only under 0x520.
            if ((dirtyFlags & 0x200000L) != 0 && viewModel != null) {
                viewModelLoadingFailed = viewModel.getLoadingFailed();
            }
            // 0x1000 is set only for a tablet while playing, so isReallyPortrait is read and
            // registered only then.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModel != null) {
                    viewModelIsReallyPortrait = viewModel.isReallyPortrait();
                }
                updateRegistration(4, viewModelIsReallyPortrait);
                if (viewModelIsReallyPortrait != null) {
                    reallyPortrait = viewModelIsReallyPortrait.get();
                }
            }
        }
        // Forces false unless content is playing on a tablet, so reallyPortrait matters only in
        // that case.
        if ((dirtyFlags & 0x8000L) == 0 || !presenterIsTablet) {
            reallyPortrait = false;
        }
        boolean hideInvalidGroup = (dirtyFlags & 0x560L) != 0 ? (broadcastOrPhone ? true : viewModelLoadingFailed) : false;
        boolean notPlayingOrReallyPortrait = false;
        if ((dirtyFlags & 0x47eL) != 0) {
            // For example, playing on a tablet that is really portrait gives true and sets
            // 0x40000; playing on a phone gives false and sets 0x20000.
            notPlayingOrReallyPortrait = notPlaying ? true : reallyPortrait;
            if (notPlayingOrReallyPortrait) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
        // Runs only while playing and not really portrait. Portrait is read here so that
        // notPortrait is current for the showDetailOverVideo check.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelIsPortrait = viewModel.isPortrait();
            }
            updateRegistration(2, viewModelIsPortrait);
            if (viewModelIsPortrait != null) {
                isPortrait = viewModelIsPortrait.get();
            }
            notPortrait = !isPortrait;
            if (notPortrait) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        boolean showDetailOverVideo = false;
        // showDetailOverVideo is read and registered only in landscape within that case.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelShowDetailOverVideo = viewModel.getShowDetailOverVideo();
            }
            updateRegistration(3, viewModelShowDetailOverVideo);
            if (viewModelShowDetailOverVideo != null) {
                showDetailOverVideo = viewModelShowDetailOverVideo.get();
            }
        }
        // While playing without really-portrait, wrap only in landscape with showDetailOverVideo
        // on.
        boolean wrapContent = (dirtyFlags & 0x20000L) != 0 ? (notPortrait ? showDetailOverVideo : false) : false;
        int contentLayoutHeight = 0;
        // Example: not playing gives wrap content (-2). Playing on a phone in landscape with
        // showDetailOverVideo off gives height 0.
        if ((dirtyFlags & 0x47eL) != 0) {
            if (notPlayingOrReallyPortrait) {
                wrapContent = true;
            }
            if (wrapContent) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
            contentLayoutHeight = wrapContent ? -2 : 0;
        }
        // The click listener and drawable depend on no variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.detailBackButton.setOnClickListener(mCallback20);
            DataBindingAdaptersKt.setDrawables(this.detailBackButton, 0, R.drawable.ic_chevron_left, 0, 0);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            // Portrait hides the back button and large poster and shows the small poster;
            // landscape reverses this.
            DataBindingAdaptersKt.setGone(this.detailBackButton, isPortrait);
            DataBindingAdaptersKt.setGone(this.detailPoster, notPortrait);
            DataBindingAdaptersKt.setGone(this.detailPosterLarge, isPortrait);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            DataBindingAdaptersKt.setTint(this.detailCrown, ratingColor);
            TextViewBindingAdapter.setText(this.detailGenreCountry, displayGenreCountry);
            DataBindingAdaptersKt.setGlideImage(this.detailPoster, poster);
            // The same poster is loaded into both image views; the portrait check above decides
            // which one is visible.
            DataBindingAdaptersKt.setGlideImage(this.detailPosterLarge, poster);
            DataBindingAdaptersKt.setTextColor(this.detailRating, ratingColor);
            TextViewBindingAdapter.setText(this.detailRating, ratingText);
            TextViewBindingAdapter.setText(this.detailSubtitle, nameOriginal);
            DataBindingAdaptersKt.setGone(this.detailSubtitle, namesEqual);
            TextViewBindingAdapter.setText(this.detailTitle, name);
            TextViewBindingAdapter.setText(this.detailYearLength, displayYearLength);
            DataBindingAdaptersKt.setGone(this.group3, ratingZero);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            DataBindingAdaptersKt.setGone(this.detailErrorMessage, notLoadingFailed);
        }
        if ((dirtyFlags & 0x560L) != 0) {
            DataBindingAdaptersKt.setGone(this.detailInvalidGroup, hideInvalidGroup);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            DataBindingAdaptersKt.setGone(this.detailProgress, notLoading);
        }
        if ((dirtyFlags & 0x621L) != 0) {
            DataBindingAdaptersKt.setGone(this.detailWrapper, hideWrapper);
        }
        if ((dirtyFlags & 0x47eL) != 0) {
            // Applies the -2 or 0 height computed above to mboundView5.
            DataBindingAdaptersKt.setLayoutHeight(this.mboundView5, contentLayoutHeight);
        }
    }

    /**
     * sourceId is ignored because only one callback (id 1) exists. With no presenter set, the
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter
        tv.melnolia.android.ui.detail.DetailPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onBackClicked();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
