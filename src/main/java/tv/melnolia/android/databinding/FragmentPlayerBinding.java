/*
 * Holds the views and variables of the player layout, whose only mapped view is the ExoPlayer
 * PlayerView, while the concrete binding subclass supplies the setters and decides what each
 * change rebinds. Every inflate and bind overload ends in DataBindingUtil with
 * R.layout.fragment_player, and each overload without a component passes DataBindingUtil's default
 * one. The getters only read the stored fields.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.player.PlayerPresenter;

/**
 * Base binding for R.layout.fragment_player. It exposes the root PlayerView and the presenter and
 * view-model variables.
 */
public abstract class FragmentPlayerBinding extends ViewDataBinding {
    // 5 = BR.presenter
    @Bindable protected PlayerPresenter mPresenter;
    // 17 = BR.viewModel
    @Bindable protected PlayerPresenter.ViewModel mViewModel;
    // views
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView player;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * concrete binding watches, and player is the view already mapped from the inflated layout.
     */
    protected FragmentPlayerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView player
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.player = player;
    }
    //getters and abstract setters
    public abstract void setPresenter(@Nullable PlayerPresenter Presenter);

    @Nullable
    public PlayerPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(@Nullable PlayerPresenter.ViewModel ViewModel);

    /**
     * Reads the field directly, so it returns null until a value has been set through the abstract
     * setter.
     */
    @Nullable
    public PlayerPresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, which does the inflation, with the default
        // component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params, and the binding's root view
        // is left unattached.
        return android.databinding.DataBindingUtil.<FragmentPlayerBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated PlayerView gets no parent layout params
        // and stays detached until the caller adds it.
        return DataBindingUtil.<FragmentPlayerBinding>inflate(inflater, R.layout.fragment_player, null, false, bindingComponent);
    }
    public static FragmentPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_player layout, which is the PlayerView itself.
        return (FragmentPlayerBinding) bind(bindingComponent, view, R.layout.fragment_player);
    }
}
