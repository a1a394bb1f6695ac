/*
 * Connects the login layout to a LoginPresenter.ViewModel in both directions. Observable user
 * name, password, connectivity and a loading flag are pushed into the views, while text typed into
 * the two fields is written back into the view model's ObservableFields through
 * InverseBindingListeners. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and rewrites the matching views. The login button's
 * click goes through mCallback15 to _internalCallbackOnClick, which calls onLoginClick on whatever
 * presenter is current at that moment.
 */
package tv.melnolia.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tv.melnolia.android.R;

/**
 * Implements the callback listener interface so that clicks routed through mCallback15 arrive in
 * _internalCallbackOnClick.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id and placed at slots 5 to 9 of the bindings array;
        // slots 0 to 4 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_top_bg, 5);
        sViewsWithIds.put(R.id.login_top_iv, 6);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.login_subtitle, 7);
        sViewsWithIds.put(R.id.login_username_layout, 8);
        sViewsWithIds.put(R.id.login_password_layout, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener loginPasswordFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the password field's text changes. The current text is read first, then
        // written to viewModel.password only if both the view model and that field exist;
        // otherwise the edit stays in the view alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordField);
            // localize variables for thread safety
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // The same boolean first holds viewModel != null, then password != null.
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;



            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {



                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // Setting the field notifies its observers, including this binding's slot 2,
                    // which marks 0x4 and schedules a rebind of the password field.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener loginUsernameFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors the password listener for the user name field, writing into viewModel.userName;
        // that set marks 0x1 through slot 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(loginUsernameField);
            // localize variables for thread safety
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;



            viewModelUserNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserNameJavaLangObjectNull) {



                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot per view indexed 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 user name, 1 connectivity, 2 password, 3 view model.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.AppCompatButton) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            );
        // Tags are cleared once the views are captured in the bindings array.
        this.loginButton.setTag(null);
        this.loginOfflineIndicator.setTag(null);
        this.loginPasswordField.setTag(null);
        this.loginUsernameField.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback15 exists, because the full bind attaches that listener to the
        // button.
        invalidateAll();
    }

    /**
     * 0x40 is the full-refresh bit. It is in every data mask and is the only bit that installs the
     * click listener and text watchers, so those are attached on a full invalidation rather than
     * on every data change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 routes to setPresenter and 17 to setViewModel; unknown ids return false, and a
        // mismatched type throws ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.login.LoginPresenter) variable);
        }
        else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in no mask of executeBindings, so the rebind rewrites no view; the new
     * presenter takes effect because the click handler reads mPresenter at click time.
     */
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Slot 3 routes the view model's own notifications to onChangeViewModel. Bit 0x8 is in every
     * data mask, so all four values are re-read. A null view model yields null text, enabled
     * fields and the login_button_verify text.
     */
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel) {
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
        // A true return makes the base class request a rebind; an unknown slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsInternetConnected((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only fieldId 0 counts as a value change; bit 0x1 is read by the 0x49 mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            return true;
        }
    }
    private boolean onChangeViewModelIsInternetConnected(android.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        // Bit 0x2 is read by the 0x4a mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            return true;
        }
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x4 is read by the 0x4c mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            return true;
        }
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel, int fieldId) {
        // fieldId 0 refreshes everything derived from the view model through 0x8. fieldId 10 sets
        // only 0x20, which appears solely in the 0x68 mask, so it refreshes the loading-driven
        // button text and enabled states. loading is read through a plain getter, so apart from a
        // new view model or a full refresh, this notification is how a loading change reaches the
        // views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 user name, 0x2 connectivity, 0x4 password, 0x8 view model, 0x20 loading, 0x40
        // full refresh. They are copied and cleared under the lock so a change during the pass is
        // not lost. Example: typing in the user name field sets 0x1, which matches only 0x49, so
        // only the user name is read and written back.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameGet = null;
        java.lang.String javaLangStringLoginInProgressAndroidStringLoginButtonVerify = null;
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;
        tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
        boolean viewModelIsInternetConnectedGet = false;
        boolean viewModelLoadingJavaLangBooleanFalse = false;
        java.lang.String viewModelPasswordGet = null;

        // 0x6f covers every data mask; 0x10 is left out because no view depends on the presenter.
        if ((dirtyFlags & 0x6fL) != 0) {

                if ((dirtyFlags & 0x49L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.getUserName();
                        }
                        updateRegistration(0, viewModelUserName);

                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                // Example: loading true gives the login_in_progress text and disables the button
                // and both fields; false gives login_button_verify and enables them.
                if ((dirtyFlags & 0x68L) != 0) {
                        boolean viewModelLoading = false;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }

                        if ((dirtyFlags & 0x68L) != 0) {
                            if(viewModelLoading) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }

                        // read !viewModel.loading
                        viewModelLoadingJavaLangBooleanFalse = !viewModelLoading;

                        // read viewModel.loading ? @string/login_in_progress : @string/login_button_verify
                        javaLangStringLoginInProgressAndroidStringLoginButtonVerify = ((viewModelLoading) ? (loginButton.getResources().getString(R.string.login_in_progress)) : (loginButton.getResources().getString(R.string.login_button_verify)));
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                        android.databinding.ObservableBoolean viewModelIsInternetConnected = null;
                        if (viewModel != null) {
                            // read viewModel.isInternetConnected
                            viewModelIsInternetConnected = viewModel.isInternetConnected();
                        }
                        // Each updateRegistration moves the slot's listener to the current view
                        // model's observable, or removes it when that is null.
                        updateRegistration(1, viewModelIsInternetConnected);

                        if (viewModelIsInternetConnected != null) {
                            // read viewModel.isInternetConnected.get()
                            viewModelIsInternetConnectedGet = viewModelIsInternetConnected.get();
                        }
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateRegistration(2, viewModelPassword);

                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
        }

        // The inverse listeners are passed as the after-change hook of each text watcher, which is
        // how edits flow back into the view model.
        if ((dirtyFlags & 0x40L) != 0) {

            this.loginButton.setOnClickListener(mCallback15);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordFieldandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUsernameField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginUsernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, javaLangStringLoginInProgressAndroidStringLoginButtonVerify);
            this.loginButton.setEnabled(viewModelLoadingJavaLangBooleanFalse);
            this.loginPasswordField.setEnabled(viewModelLoadingJavaLangBooleanFalse);
            this.loginUsernameField.setEnabled(viewModelLoadingJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // setGone receives the raw connectivity flag for the offline indicator.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.loginOfflineIndicator, viewModelIsInternetConnectedGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // A null view model or field writes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginUsernameField, viewModelUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not consulted because mCallback15, created with id 1, is the only callback
        // routed here. A click while no presenter is set does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onLoginClick();
        }
    }
}
