/*
 * Declares the binding type for the live layout: it holds the presenter and view model variables,
 * exposes the channel RecyclerView, and offers static factories. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the overloads that do, and
 * those inflate or bind R.layout.fragment_live. Setters are abstract, so the subclass decides
 * whether setting a variable triggers a rebind.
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
import tv.melnolia.android.ui.live.LivePresenter;

public abstract class FragmentLiveBinding extends ViewDataBinding {
    // 5 = BR.presenter
    @Bindable protected LivePresenter mPresenter;
    // 17 = BR.viewModel
    @Bindable protected LivePresenter.ViewModel mViewModel;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView liveList;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the live
     * implementation passes 2.
     */
    protected FragmentLiveBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView liveList
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.liveList = liveList;
    }
    //getters and abstract setters
    public abstract void setPresenter(@Nullable LivePresenter Presenter);

    @Nullable
    public LivePresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(@Nullable LivePresenter.ViewModel ViewModel);

    @Nullable
    public LivePresenter.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, letting DataBindingUtil pick the concrete binding
        // class for the layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentLiveBinding>inflate(inflater, tv.melnolia.android.R.layout.fragment_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.<FragmentLiveBinding>inflate(inflater, R.layout.fragment_live, null, false, bindingComponent);
    }
    public static FragmentLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLiveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view is the root of an inflated fragment_live layout.
        return (FragmentLiveBinding) bind(bindingComponent, view, R.layout.fragment_live);
    }
}
