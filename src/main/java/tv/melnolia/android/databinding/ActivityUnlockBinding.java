/*
 * Declares the unlock screen binding: a bindable UnlockScreenPresenter and view model, plus four
 * PIN text fields. Static factories inflate or bind the activity_unlock layout through
 * DataBindingUtil and cast the result to this type. A subclass provides the setters that store the
 * presenter and model and decide what to rebind.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.ui.unlock.UnlockScreenPresenter;

public abstract class ActivityUnlockBinding extends android.databinding.ViewDataBinding {
    /**
     * Protected so the subclass's setPresenter can assign it. The getter may return null.
     */
    @Bindable
    protected UnlockScreenPresenter mPresenter;

    @Nullable
    public UnlockScreenPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable UnlockScreenPresenter Presenter);

    /**
     * Set by the subclass in setViewModel, and may be null before one is supplied.
     */
    @Bindable
    protected UnlockScreenPresenter.UnlockScreenViewModel mViewModel;

    @Nullable
    public UnlockScreenPresenter.UnlockScreenViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable UnlockScreenPresenter.UnlockScreenViewModel ViewModel);

    /**
     * The four PIN fields are set once in the constructor from the mapped layout views.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etPin1;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etPin2;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etPin3;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etPin4;


    /**
     * localFieldCount is the subclass's number of observable slots, passed through to
     * ViewDataBinding.
     */
    protected ActivityUnlockBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatEditText etPin1
        , android.support.v7.widget.AppCompatEditText etPin2
        , android.support.v7.widget.AppCompatEditText etPin3
        , android.support.v7.widget.AppCompatEditText etPin4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etPin1 = etPin1;
        this.etPin2 = etPin2;
        this.etPin3 = etPin3;
        this.etPin4 = etPin4;
    }

    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityUnlockBinding)android.databinding.DataBindingUtil.<ActivityUnlockBinding>inflate(inflater, tv.melnolia.android.R.layout.activity_unlock, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityUnlockBinding)android.databinding.DataBindingUtil.<ActivityUnlockBinding>inflate(inflater, tv.melnolia.android.R.layout.activity_unlock, null, false, bindingComponent);
    }
    public static ActivityUnlockBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUnlockBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated activity_unlock view rather than inflating a new one.
        return (ActivityUnlockBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.activity_unlock);
    }
}
