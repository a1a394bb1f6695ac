/*
 * Declares the typed binding for the similar-items layout: it holds the list view as a field along
 * with the presenter and view model variables. Static inflate and bind methods route through
 * DataBindingUtil with the fragment_similar layout. How variable changes reach the list is left to
 * a subclass's setters.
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
import tv.melnolia.android.ui.detail.SimilarPresenter;

public abstract class FragmentSimilarBinding extends ViewDataBinding {
    /**
     * The RecyclerView from the layout, passed in by the subclass constructor.
     */
    @NonNull
    public final RecyclerView similarList;

    /**
     * Read by the getters below; the abstract setters leave it to the subclass to store the
     * values.
     */
    @Bindable
    protected SimilarPresenter mPresenter;

    @Bindable
    protected SimilarPresenter.ViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected FragmentSimilarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView similarList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.similarList = similarList;
    }
    public abstract void setPresenter(@Nullable SimilarPresenter Presenter);

    @Nullable
    public SimilarPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable SimilarPresenter.ViewModel ViewModel);

    @Nullable
    public SimilarPresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_similar and returns its binding, typed as this class.
        return DataBindingUtil.<FragmentSimilarBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_similar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<FragmentSimilarBinding>inflate(inflater, R.layout.fragment_similar, null, false, bindingComponent);
    }
    public static FragmentSimilarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSimilarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated fragment_similar view instead of inflating a new one.
        return (FragmentSimilarBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.fragment_similar);
    }
}
