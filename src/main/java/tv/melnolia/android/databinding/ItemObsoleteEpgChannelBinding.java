/*
 * Declares the channel row binding, which holds the channel logo ImageView and a bindable Channel
 * item and offers static inflate and bind entry points for the item_obsolete_epg_channel layout.
 * Overloads without a component fall back to DataBindingUtil's default component, so every path
 * reaches DataBindingUtil. setItem is abstract, while getItem returns the stored field.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemObsoleteEpgChannelBinding extends android.databinding.ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it refers to the same ImageView for the
     * binding's life.
     */
    @NonNull
    public final android.widget.ImageView channelLogo;
    @Bindable
    protected tv.melnolia.common.model.entity.Channel mItem;

    protected ItemObsoleteEpgChannelBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView channelLogo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.channelLogo = channelLogo;
    }
    public abstract void setItem(@Nullable tv.melnolia.common.model.entity.Channel Item);
    @Nullable
    public tv.melnolia.common.model.entity.Channel getItem() {
        return mItem;
    }

    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_channel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false return the inflated root unattached, so no parent
        // layout params are applied.
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_channel, null, false, bindingComponent);
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view comes from the item_obsolete_epg_channel layout.
        return (tv.melnolia.android.databinding.ItemObsoleteEpgChannelBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.item_obsolete_epg_channel);
    }

}
