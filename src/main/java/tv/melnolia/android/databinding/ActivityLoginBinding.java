/*
 * Declares the view references and the two bindable variables for the login layout, leaving
 * setPresenter and setViewModel to a subclass that tracks dirty state. The constructor receives
 * each view already resolved, and the static inflate and bind helpers obtain an instance through
 * DataBindingUtil for activity_login, using the default DataBindingComponent when none is given.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.melnolia.android.R;

/**
 * Subclasses must supply every view through the constructor and keep mPresenter and mViewModel
 * current through the abstract setters, which the getters simply read back.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatTextView loginOfflineIndicator;
    @NonNull
    public final TextInputEditText loginPasswordField;
    @NonNull
    public final TextInputLayout loginPasswordLayout;
    @NonNull
    public final TextView loginSubtitle;
    @NonNull
    public final View loginTopBg;
    @NonNull
    public final AppCompatImageView loginTopIv;
    @NonNull
    public final TextInputEditText loginUsernameField;
    @NonNull
    public final TextInputLayout loginUsernameLayout;
    // variables
    @Bindable
    protected tv.melnolia.android.ui.login.LoginPresenter mPresenter;
    @Bindable
    protected tv.melnolia.android.ui.login.LoginPresenter.ViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observable registrations. Each view
     * argument is stored as given, so a null passed here stays null.
     */
    protected ActivityLoginBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton loginButton
        , AppCompatTextView loginOfflineIndicator
        , TextInputEditText loginPasswordField
        , TextInputLayout loginPasswordLayout
        , TextView loginSubtitle
        , View loginTopBg
        , AppCompatImageView loginTopIv
        , TextInputEditText loginUsernameField
        , TextInputLayout loginUsernameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.loginOfflineIndicator = loginOfflineIndicator;
        this.loginPasswordField = loginPasswordField;
        this.loginPasswordLayout = loginPasswordLayout;
        this.loginSubtitle = loginSubtitle;
        this.loginTopBg = loginTopBg;
        this.loginTopIv = loginTopIv;
        this.loginUsernameField = loginUsernameField;
        this.loginUsernameLayout = loginUsernameLayout;
    }
    //getters
    @Nullable
    public tv.melnolia.android.ui.login.LoginPresenter getPresenter() {
        return mPresenter;
    }
    @Nullable
    public tv.melnolia.android.ui.login.LoginPresenter.ViewModel getViewModel() {
        return mViewModel;
    }
    //setters
    public abstract void setPresenter(@Nullable tv.melnolia.android.ui.login.LoginPresenter presenter);
    /**
     * The getters return whatever was last passed to these setters, including null.
     */
    public abstract void setViewModel(@Nullable tv.melnolia.android.ui.login.LoginPresenter.ViewModel viewModel);
    //Static Methods
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated view is not attached anywhere.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent){
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root; both inflate paths bind the
        // activity_login layout.
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The lookup is by the activity_login layout id, so the view must have been inflated from
        // that layout for the cast to hold.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
