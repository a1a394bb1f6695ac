/*
 * Declares the typed binding for the search screen layout: it exposes the search bar, result list
 * and tab views as fields, and holds the presenter and view model variables. Static inflate and
 * bind methods all go through DataBindingUtil with the fragment_search layout. Setting the
 * variables is left to a subclass, which decides how each change reaches the views.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.search.SearchPresenter;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText searchBar;
    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final TabLayout searchTab;

    @Bindable
    protected SearchPresenter mPresenter;

    @Bindable
    protected SearchPresenter.ViewModel mViewModel;

    /**
     * _localFieldCount sizes the table of observable slots that the base class tracks for change
     * listeners.
     */
    protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText searchBar, RecyclerView searchList, TabLayout searchTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = searchBar;
        this.searchList = searchList;
        this.searchTab = searchTab;
    }
    /**
     * A subclass stores the presenter here; the getter below only reads the field.
     */
    public abstract void setPresenter(@Nullable SearchPresenter Presenter);

    @Nullable
    public SearchPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable SearchPresenter.ViewModel ViewModel);

    @Nullable
    public SearchPresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_search and returns the binding created for that
        // layout, cast to this type.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from fragment_search instead of inflating a new one.
     */
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.fragment_search);
    }
}
