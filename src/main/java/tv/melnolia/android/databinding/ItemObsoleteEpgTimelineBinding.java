/*
 * Declares the timeline row binding: three views from the item_obsolete_epg_timeline layout (a
 * FrameLayout container, a divider View and an hour TextView) plus two bindable values, a String
 * item and a Boolean half-hour flag. Static inflate and bind methods route through DataBindingUtil
 * and supply its default component when none is given. The setters are abstract, while the getters
 * return the stored fields.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemObsoleteEpgTimelineBinding extends android.databinding.ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so they keep referring to the
     * same views for the binding's life.
     */
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView hour;
    @Bindable
    protected java.lang.String mItem;
    /**
     * A boxed Boolean, so besides true and false it may hold null, which is also what
     * getIsHalfHour returns before any value is set.
     */
    @Bindable
    protected java.lang.Boolean mIsHalfHour;

    protected ItemObsoleteEpgTimelineBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.view.View divider
        , android.widget.TextView hour
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.container = container;
            this.divider = divider;
            this.hour = hour;
    }
    public abstract void setItem(@Nullable java.lang.String Item);
    @Nullable
    public java.lang.String getItem() {
        return mItem;
    }
    public abstract void setIsHalfHour(@Nullable java.lang.Boolean IsHalfHour);
    @Nullable
    public java.lang.Boolean getIsHalfHour() {
        return mIsHalfHour;
    }

    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, returning an unattached root that gets no parent layout
        // params.
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_timeline, null, false, bindingComponent);
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is valid only for a view inflated from item_obsolete_epg_timeline.
        return (tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.item_obsolete_epg_timeline);
    }

}
