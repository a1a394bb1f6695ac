/*
 * Drives the splash layout from a SplashScreenViewModel. The progress bar and offline indicator
 * follow the model's loading, loadingStage and isInternetConnected values. Model and observable
 * notifications set bits in mDirtyFlags under a lock. executeBindings takes a snapshot, clears
 * those bits and updates only the views whose masks match. Slot 0 tracks the connectivity
 * observable and slot 1 tracks the view model. The presenter is stored but takes no part in
 * binding.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import tv.melnolia.android.ui.splash.SplashScreenPresenter;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all three slots of the bindings array come from the layout's
        // binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 is the root, 1 is the progress bar and 2 is
        // the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarStaged.setTag(null);
        this.splashOfflineIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((SplashScreenPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SplashScreenPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInternetConnected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnected(android.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x2, 10 sets 0x8 and 18 sets 0x10. Both 0x8 and 0x10 fall only under the
        // progress bar mask 0x3a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        boolean viewModelNotLoading = false;
        boolean byteJavaLangObjectViewModelIsInternetConnected = false;
        tv.melnolia.android.ui.splash.SplashScreenPresenter.SplashScreenViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsInternetConnected = null;
        boolean viewModelLoadingStage = false;

        if ((dirtyFlags & 0x3bL) != 0) {


            // Mask 0x3a is 0x20, 0x10, 0x8 and 0x2, the bits that can change loading or
            // loadingStage.
            if ((dirtyFlags & 0x3aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }


                // read !ViewModel.loading (true without a view model)
                viewModelNotLoading = !viewModelLoading;
            // Bit 0x40 is set only while loading, and it gates the loadingStage read below.
            if((dirtyFlags & 0x3aL) != 0) {
                if(viewModelNotLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
            // Mask 0x23 is 0x20, 0x2 and 0x1. Registering null in slot 0 when there is no model
            // drops the old observable's listener.
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isInternetConnected
                    viewModelIsInternetConnected = viewModel.isInternetConnected();
                }
                updateRegistration(0, viewModelIsInternetConnected);


                if (viewModelIsInternetConnected != null) {
                    // read ViewModel.isInternetConnected.get()
                    byteJavaLangObjectViewModelIsInternetConnected = viewModelIsInternetConnected.get();
                }
            }
        }
        // loadingStage is read only when loading is true. Otherwise it stays false and is not
        // used.
        if ((dirtyFlags & 0x40L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.loadingStage
                    viewModelLoadingStage = viewModel.getLoadingStage();
                }
        }
        // setGone gets true when not loading. While loading, it gets loadingStage: for example,
        // loading true with loadingStage false passes false.
        if ((dirtyFlags & 0x3aL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.progressBarStaged, ((viewModelNotLoading) ? (true) : (viewModelLoadingStage)));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Receives false when there is no model or connectivity observable.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.splashOfflineIndicator, byteJavaLangObjectViewModelIsInternetConnected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
