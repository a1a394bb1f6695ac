/*
 * Holds typed references to the views of the activity_home layout, along with the presenter and
 * view model bound to it. The static inflate methods pass R.layout.activity_home to
 * DataBindingUtil, and bind passes it to ViewDataBinding.bind; those calls create the concrete
 * subclass. That subclass passes the views into the constructor and implements the two abstract
 * setters. Fields marked @Nullable can hold null, so callers must check them before use.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView homeBottomNavigation;
    @NonNull
    public final ConstraintLayout homeConstraint;
    @NonNull
    public final FrameLayout homeContainer;
    @Nullable
    public final FrameLayout homeDetail;
    @Nullable
    public final LetterCapTextView homeDetailBackButton;
    @Nullable
    public final LetterCapTextView homeDetailButton;
    @NonNull
    public final AppCompatTextView homeOfflineIndicator;
    @NonNull
    public final FrameLayout homePlayer;
    @Nullable
    public final ConstraintLayout homePlayerDetail;
    @Bindable
    protected HomePresenter mPresenter;
    @Bindable
    protected HomePresenter.ViewModel mViewModel;

    protected ActivityHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView homeBottomNavigation
            , ConstraintLayout homeConstraint
            , FrameLayout homeContainer
            , FrameLayout homeDetail
            , LetterCapTextView homeDetailBackButton
            , LetterCapTextView homeDetailButton
            , AppCompatTextView homeOfflineIndicator
            , FrameLayout homePlayer
            , ConstraintLayout homePlayerDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeBottomNavigation = homeBottomNavigation;
        this.homeConstraint = homeConstraint;
        this.homeContainer = homeContainer;
        this.homeDetail = homeDetail;
        this.homeDetailBackButton = homeDetailBackButton;
        this.homeDetailButton = homeDetailButton;
        this.homeOfflineIndicator = homeOfflineIndicator;
        this.homePlayer = homePlayer;
        this.homePlayerDetail = homePlayerDetail;
    }

    public abstract void setPresenter(@Nullable HomePresenter presenter);

    @Nullable
    public HomePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Like setPresenter, the implementation is expected to fill mViewModel, which getViewModel
     * then returns.
     */
    public abstract void setViewModel(@Nullable HomePresenter.ViewModel viewModel);

    @Nullable
    public HomePresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent. When attachToRoot is true, the inflated view
     * is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is fixed, so the binding that comes back belongs to activity_home, and the
        // cast only narrows its static type.
        return (ActivityHomeBinding) DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null root with attachToRoot false leaves the view detached and without parent layout
        // parameters. The caller must add binding.getRoot() to a parent itself.
        return (ActivityHomeBinding) DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, null, false, bindingComponent);
    }

    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_home layout, because the layout id
        // tells bind which binding class to build for it.
        return (ActivityHomeBinding) bind(bindingComponent, view, R.layout.activity_home);
    }
}
