/*
 * Declares the bindable state of the calendar "today" row (item, inner date and presenter) and the
 * static entry points that inflate or bind that row's layout. Each inflate or bind overload
 * without a component supplies DataBindingUtil's default one, so every path reaches
 * DataBindingUtil with the item_obsolete_epg_calendar_today layout. The setters are abstract and
 * left to a concrete binding, while the getters just return the stored fields.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemObsoleteEpgCalendarTodayBinding extends android.databinding.ViewDataBinding {

    /**
     * The bindable fields are protected so the concrete binding's setters can store into them; the
     * getters return whatever was last set, possibly null.
     */
    @Bindable
    protected tv.melnolia.android.util.BaseCalendarRVItem mItem;
    @Bindable
    protected tv.melnolia.common.model.entity.DateEPG mInner;
    @Bindable
    protected tv.melnolia.android.ui.epg.ObsoleteEpgPresenter mPresenter;

    protected ItemObsoleteEpgCalendarTodayBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable tv.melnolia.android.util.BaseCalendarRVItem Item);
    @Nullable
    public tv.melnolia.android.util.BaseCalendarRVItem getItem() {
        return mItem;
    }
    public abstract void setInner(@Nullable tv.melnolia.common.model.entity.DateEPG Inner);
    @Nullable
    public tv.melnolia.common.model.entity.DateEPG getInner() {
        return mInner;
    }
    public abstract void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter);
    @Nullable
    public tv.melnolia.android.ui.epg.ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil, rather than LayoutInflater alone, returns the binding
        // object tied to the new view tree.
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_today, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the inflated root comes back unattached and gets
        // no layout params from a parent.
        return android.databinding.DataBindingUtil.<tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding>inflate(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_today, null, false, bindingComponent);
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast holds only for a view inflated from
        // item_obsolete_epg_calendar_today.
        return (tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBinding)bind(bindingComponent, view, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_today);
    }

}
