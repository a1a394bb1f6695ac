/*
 * Declares the binding for the episodes layout: one RecyclerView field plus presenter and
 * view-model slots that a concrete subclass fills through the abstract setters. All the static
 * inflate and bind methods resolve to the fragment_episodes layout, using the default binding
 * component unless one is passed.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;

public abstract class FragmentEpisodesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView episodesList;
    @Bindable
    protected tv.melnolia.android.ui.detail.EpisodesPresenter mPresenter;
    @Bindable
    protected tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    protected FragmentEpisodesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView episodesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodesList = episodesList;
    }
    public abstract void setPresenter(@Nullable tv.melnolia.android.ui.detail.EpisodesPresenter Presenter);
    /**
     * Returns whatever was last stored in mPresenter, or null before anything is stored.
     */
    @Nullable
    public tv.melnolia.android.ui.detail.EpisodesPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(@Nullable tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel ViewModel);
    @Nullable
    public tv.melnolia.android.ui.detail.EpisodesPresenter.ViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates with the default component. When attachToRoot is true, the inflated view is added
     * to root as LayoutInflater does.
     */
    @NonNull
    public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEpisodesBinding)DataBindingUtil.<FragmentEpisodesBinding>inflate(inflater, R.layout.fragment_episodes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must attach the root view itself.
     */
    @NonNull
    public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEpisodesBinding)DataBindingUtil.<FragmentEpisodesBinding>inflate(inflater, R.layout.fragment_episodes, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, which should come from fragment_episodes.
     */
    public static FragmentEpisodesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes fragment_episodes as the layout id so the result can be cast to this type.
     */
    public static FragmentEpisodesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEpisodesBinding)bind(bindingComponent, view, R.layout.fragment_episodes);
    }
}
