/*
 * Connects the landscape login layout to a LoginPresenter and its ViewModel. The view model's
 * observable user name, password and connectivity fields, and its loading state, are copied into
 * the views. Edits in the two text fields are written back into those observables. Changes are
 * recorded as bits in mDirtyFlags under a lock, and requestRebind later runs executeBindings. That
 * pass takes a snapshot of the flags and updates only the view groups whose masks match. A click
 * on the login button goes to the presenter's onLoginClick.
 */
package tv.melnolia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;

public class ActivityLoginBindingLandImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 9 of the bindings array, which the private constructor hands
        // to the superclass. Slot 0 holds the root and slots 1 to 4 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_top_bg, 5);
        sViewsWithIds.put(R.id.login_top_iv, 6);
        sViewsWithIds.put(tv.melnolia.android.hdinternet.R.id.login_subtitle, 7);
        sViewsWithIds.put(R.id.login_username_layout, 8);
        sViewsWithIds.put(R.id.login_password_layout, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;

    public ActivityLoginBindingLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array that mapBindings fills, so slots 0 to 9 are read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // updateRegistration indices used in this class.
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
        // Tags are cleared only on the views that carry bindings (indices 1 to 4 and the root).
        this.loginButton.setTag(null);
        this.loginOfflineIndicator.setTag(null);
        this.loginPasswordField.setTag(null);
        this.loginUsernameField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((tv.melnolia.android.ui.login.LoginPresenter) variable);
        } else if (17 == variableId) {
            setViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIsInternetConnected((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModel((tv.melnolia.android.ui.login.LoginPresenter.ViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only fieldId 0 marks the user name dirty. Any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsInternetConnected(android.databinding.ObservableBoolean ViewModelIsInternetConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(tv.melnolia.android.ui.login.LoginPresenter.ViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole model (0x8), which rereads every group. fieldId 10 sets 0x20,
        // which only the loading mask 0x68 tests, so only the button text and the enabled states
        // refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonTextDefault = null;
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;
        java.lang.String viewModelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        boolean viewModelIsInternetConnectedGet = false;
        boolean viewModelLoadingGet = false;
        tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
        boolean viewModelLoadingInverse = false;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        android.databinding.ObservableBoolean viewModelIsInternetConnected = null;
        android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged callback35 = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged callback36 = null;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged callback37 = null;

        // 0x6f covers every data bit and leaves out the presenter bit 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Mask 0x49 is 0x40, 0x8 and 0x1. For example, after the user name observable fires,
            // the flags are 0x1, and only this group and the matching setText below run.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    // When there is no view model, null is registered in slot 0, so the old user
                    // name observable no longer triggers rebinds.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read ViewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // With loading true, the button shows the login_in_progress string, and the button and
            // both fields are disabled. Without a view model, loading stays false, so the verify
            // text shows and everything is enabled.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.loading
                        viewModelLoadingGet = viewModel.getLoading();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read !ViewModel.loading
                    viewModelLoadingInverse = !viewModelLoadingGet;
                // read ViewModel.loading ? @string/login_in_progress : @string/login_button_verify
                viewModelButtonTextDefault = ((viewModelLoadingGet) ? (loginButton.getResources().getString(R.string.login_in_progress)) : (loginButton.getResources().getString(R.string.login_button_verify)));
            }
            // Mask 0x4a is 0x40, 0x8 and 0x2. When the view model or its observable is absent,
            // false is passed on.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isInternetConnected
                        viewModelIsInternetConnected = viewModel.isInternetConnected();
                    }
                    updateRegistration(1, viewModelIsInternetConnected);


                    if (viewModelIsInternetConnected != null) {
                        // read ViewModel.isInternetConnected.get()
                        viewModelIsInternetConnectedGet = viewModelIsInternetConnected.get();
                    }
            }
            // Mask 0x4c is 0x40, 0x8 and 0x4. With no view model or observable, the password text
            // is set to null.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read ViewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        // Runs only on a full invalidation. Each field gets null before and on-change callbacks
        // and its inverse listener, so typing writes back into the view model.
        if ((dirtyFlags & 0x40L) != 0) {
            this.loginButton.setOnClickListener(mCallback16);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordField, callback35, callback36, callback37, loginPasswordFieldandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUsernameField, callback35, callback36, callback37, loginUsernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, viewModelButtonTextDefault);
            this.loginButton.setEnabled(viewModelLoadingInverse);
            this.loginPasswordField.setEnabled(viewModelLoadingInverse);
            this.loginUsernameField.setEnabled(viewModelLoadingInverse);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.loginOfflineIndicator, viewModelIsInternetConnectedGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginUsernameField, viewModelUserNameGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.login.LoginPresenter presenter = mPresenter;


        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onLoginClick();
        }
    }
    // Listeners
    private android.databinding.InverseBindingListener loginPasswordFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordField);
            // localize variables for thread safety
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the user name field's text into viewModel.userName. Nothing is written when the view
     * model or its observable is null.
     */
    private android.databinding.InverseBindingListener loginUsernameFieldandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(loginUsernameField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel = mViewModel;
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
