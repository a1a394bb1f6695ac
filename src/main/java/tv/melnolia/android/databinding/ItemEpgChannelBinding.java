/*
 * Declares the bindable channel and presenter of an EPG channel row, plus static factories that
 * inflate the item_epg_channel layout or attach to a view already inflated from it. Setters are
 * left to the subclass, which decides what each change triggers.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.EpgPresenter;
import tv.melnolia.common.model.entity.Channel;

/**
 * Getters return the last values the subclass setters stored; both are null until set.
 */
public abstract class ItemEpgChannelBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Channel mItem;
    @Bindable
    protected EpgPresenter mPresenter;
    protected ItemEpgChannelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount
        );
    }
    public abstract void setItem(@Nullable Channel Item);
    @Nullable
    public Channel getItem() {
        return mItem;
    }
    public abstract void setPresenter(@Nullable EpgPresenter Presenter);
    @Nullable
    public EpgPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    @NonNull
    public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemEpgChannelBinding>inflate(inflater, R.layout.item_epg_channel, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemEpgChannelBinding>inflate(inflater, R.layout.item_epg_channel, null, false, bindingComponent);
    }
    public static ItemEpgChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up by the item_epg_channel layout id and casts it to this type.
     */
    public static ItemEpgChannelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEpgChannelBinding)bind(bindingComponent, view, R.layout.item_epg_channel);
    }
}
