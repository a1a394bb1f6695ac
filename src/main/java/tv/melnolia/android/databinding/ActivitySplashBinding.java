/*
 * Declares the splash screen binding: a bindable SplashScreenPresenter and view model, plus the
 * progress bar and offline indicator views. Static factories inflate or bind the activity_splash
 * layout through DataBindingUtil and cast the result to this type. A subclass supplies
 * setPresenter and setViewModel, which store the values and may schedule a rebind.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.ui.splash.SplashScreenPresenter;

public abstract class ActivitySplashBinding extends android.databinding.ViewDataBinding {
    /**
     * Protected so the implementing subclass can assign it in setPresenter. getPresenter returns
     * it as is and may be null.
     */
    @Bindable
    protected SplashScreenPresenter mPresenter;

    @Nullable
    public SplashScreenPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable SplashScreenPresenter Presenter);

    @Bindable
    protected SplashScreenPresenter.SplashScreenViewModel mViewModel;

    @Nullable
    public SplashScreenPresenter.SplashScreenViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SplashScreenPresenter.SplashScreenViewModel ViewModel);

    /**
     * Assigned once in the constructor and never null for a bound layout.
     */
    @NonNull
    public final android.widget.ProgressBar progressBarStaged;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView splashOfflineIndicator;


    /**
     * localFieldCount is the number of observable slots the subclass registers, passed straight to
     * ViewDataBinding.
     */
    protected ActivitySplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ProgressBar progressBarStaged
        , android.support.v7.widget.AppCompatTextView splashOfflineIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBarStaged = progressBarStaged;
        this.splashOfflineIndicator = splashOfflineIndicator;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)android.databinding.DataBindingUtil.<ActivitySplashBinding>inflate(inflater, tv.melnolia.android.R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)android.databinding.DataBindingUtil.<ActivitySplashBinding>inflate(inflater, tv.melnolia.android.R.layout.activity_splash, null, false, bindingComponent);
    }
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from activity_splash instead of inflating a new one.
     */
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.activity_splash);
    }
}
