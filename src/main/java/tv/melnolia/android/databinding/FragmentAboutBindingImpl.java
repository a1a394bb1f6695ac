/*
 * Binds an about-detail layout to an AboutPresenter.ViewModel and an AboutPresenter. Setters and
 * change callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and pushes the current Detail's fields into
 * the views. The view model and its detail ObservableField are observed through local field slots
 * 1 and 0, so their changes arrive via onFieldChange. The presenter feeds no view; it is used when
 * the image is clicked, through mCallback19 and _internalCallbackOnClick.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.melnolia.android.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10–15 of the 16-slot bindings array; none of these views is
        // written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_director_title, 10);
        sViewsWithIds.put(R.id.about_cast_title, 11);
        sViewsWithIds.put(R.id.about_trailer, 12);
        sViewsWithIds.put(R.id.about_trailer_play, 13);
        sViewsWithIds.put(R.id.about_trailer_description, 14);
        sViewsWithIds.put(R.id.about_source_title, 15);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.support.constraint.Group mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public FragmentAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root's views into a 16-entry array (slots 0–15) before delegating; each slot
        // number must match its cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local field slots: 0 for viewModel.detail and 1 for
        // viewModel, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[10]
            , (android.support.constraint.Group) bindings[6]
            , (android.support.constraint.Group) bindings[7]
            , (android.support.constraint.Group) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[5]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[15]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.support.v7.widget.AppCompatImageView) bindings[13]
            );
        // Slots 0–9 are the views this class writes or holds directly; their tags are cleared
        // here, while the views in slots 10–15 are left untouched.
        this.aboutCast.setTag(null);
        this.aboutDescription.setTag(null);
        this.aboutDirector.setTag(null);
        this.aboutGroupCast.setTag(null);
        this.aboutGroupDirector.setTag(null);
        this.aboutGroupSource.setTag(null);
        this.aboutImage.setTag(null);
        this.aboutSource.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.support.constraint.Group) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8, so the first
        // executeBindings writes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone passes both masks in executeBindings
                // (0xb and 0x8) and so already stands for a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even a presenter-only 0x4 for which executeBindings
            // then writes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 17 are the only variables accepted; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.AboutPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.detail.AboutPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.AboutPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 lies outside both masks tested in executeBindings (0x4 & 0xb == 0, 0x4 & 0x8 ==
            // 0), so a presenter change rebinds no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.detail.AboutPresenter.ViewModel ViewModel) {
        // Registers this view model on slot 1 before storing it, so its later change notifications
        // reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next executeBindings re-read viewModel.detail and move slot 0 onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; unknown slots return false
        // and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((android.databinding.ObservableField<tv.melnolia.common.model.entity.Detail>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.detail.AboutPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetail(android.databinding.ObservableField<tv.melnolia.common.model.entity.Detail> ViewModelDetail, int fieldId) {
        // Only fieldId 0 is acted on; it sets 0x1 so the detail's values are read again, and other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.detail.AboutPresenter.ViewModel ViewModel, int fieldId) {
        // A fieldId 0 change on the view model is treated like a new view model (0x2), so detail
        // is fetched again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes made while binding set fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailSource = null;
        tv.melnolia.android.ui.detail.AboutPresenter presenter = mPresenter;
        java.lang.String viewModelDetailAboutDescription = null;
        java.lang.String viewModelDetailTrailerUrl = null;
        tv.melnolia.android.ui.detail.AboutPresenter.ViewModel viewModel = mViewModel;
        android.databinding.ObservableField<tv.melnolia.common.model.entity.Detail> viewModelDetail = null;
        tv.melnolia.common.model.entity.Detail viewModelDetailGet = null;
        boolean viewModelDetailNullSource = false;
        java.lang.String viewModelDetailPhoto = null;
        java.lang.String viewModelDetailDirector = null;
        boolean viewModelDetailNullDescription = false;
        boolean viewModelDetailNullTrailerUrl = false;
        boolean viewModelDetailNullDirector = false;
        java.lang.String viewModelDetailActors = null;
        boolean viewModelDetailNullActors = false;

        // 0xb is 0x1|0x2|0x8: a detail change, a new view model or a full rebind re-reads
        // everything, while a presenter-only change skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }


                // Re-registers slot 0 on every pass so the observer follows whichever
                // ObservableField the current view model returns, null included.
                updateRegistration(0, viewModelDetail);


                if (viewModelDetail != null) {
                    // read viewModel.detail.get()
                    viewModelDetailGet = viewModelDetail.get();
                }


                // With no view model, field or Detail, all six strings stay null and every null
                // flag computed below becomes true.
                if (viewModelDetailGet != null) {
                    // read viewModel.detail.get().source
                    viewModelDetailSource = viewModelDetailGet.getSource();
                    // read viewModel.detail.get().aboutDescription
                    viewModelDetailAboutDescription = viewModelDetailGet.getAboutDescription();
                    // read viewModel.detail.get().trailerUrl
                    viewModelDetailTrailerUrl = viewModelDetailGet.getTrailerUrl();
                    // read viewModel.detail.get().photo
                    viewModelDetailPhoto = viewModelDetailGet.getPhoto();
                    // read viewModel.detail.get().director
                    viewModelDetailDirector = viewModelDetailGet.getDirector();
                    // read viewModel.detail.get().actors
                    viewModelDetailActors = viewModelDetailGet.getActors();
                }


                // read viewModel.detail.get().source == null
                viewModelDetailNullSource = (viewModelDetailSource) == (null);
                // read viewModel.detail.get().aboutDescription == null
                viewModelDetailNullDescription = (viewModelDetailAboutDescription) == (null);
                // read viewModel.detail.get().trailerUrl == null
                viewModelDetailNullTrailerUrl = (viewModelDetailTrailerUrl) == (null);
                // read viewModel.detail.get().director == null
                viewModelDetailNullDirector = (viewModelDetailDirector) == (null);
                // read viewModel.detail.get().actors == null
                viewModelDetailNullActors = (viewModelDetailActors) == (null);
        }
        // Same mask as above, so the values read there are always written together. For example, a
        // Detail with actors but no director sets the cast text, passes false for aboutGroupCast
        // and true for aboutGroupDirector.
        if ((dirtyFlags & 0xbL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setText(this.aboutCast, viewModelDetailActors);
            tv.melnolia.android.util.DataBindingAdaptersKt.setText(this.aboutDescription, viewModelDetailAboutDescription);
            // The description view gets both its text and its own null flag, while the other
            // fields toggle a separate Group.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutDescription, viewModelDetailNullDescription);
            tv.melnolia.android.util.DataBindingAdaptersKt.setText(this.aboutDirector, viewModelDetailDirector);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutGroupCast, viewModelDetailNullActors);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutGroupDirector, viewModelDetailNullDirector);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.aboutGroupSource, viewModelDetailNullSource);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.aboutImage, viewModelDetailPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutSource, viewModelDetailSource);
            // mboundView9 is the only view tied to trailerUrl; only its null check is used, not
            // the URL itself.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView9, viewModelDetailNullTrailerUrl);
        }
        // The listener is attached only when 0x8 is set, that is after construction or a later
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.aboutImage.setOnClickListener(mCallback19);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        tv.melnolia.android.ui.detail.AboutPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // mPresenter is read at click time, so a presenter set after binding is still used; with
        // none set, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onTrailerClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detail
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
