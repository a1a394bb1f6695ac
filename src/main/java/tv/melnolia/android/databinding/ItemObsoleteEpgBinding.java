/*
 * Declares the binding for the item_obsolete_epg layout, holding its three text views and five
 * bindable variables: an Epg, a GridItem, line and index numbers, and an ObsoleteEpgPresenter.
 * Getters read the stored fields, and setters are left abstract so the concrete binding can store
 * values and schedule a rebind. Static inflate and bind methods create or attach instances through
 * DataBindingUtil, using the default binding component when none is passed.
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
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;
import tv.melnolia.common.view.epg.GridItem;

public abstract class ItemObsoleteEpgBinding extends ViewDataBinding {
    @NonNull
    public final LetterCapTextView epgGridDuration;
    @NonNull
    public final LetterCapTextView epgGridName;
    @NonNull
    public final LetterCapTextView tvLive;
    @Bindable
    protected Epg mItem;
    @Bindable
    protected GridItem mIitem;
    @Bindable
    protected Integer mLine;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected ObsoleteEpgPresenter mPresenter;

    /**
     * _localFieldCount is the number of observable slots the concrete binding uses; the three
     * views arrive already located in the layout.
     */
    protected ItemObsoleteEpgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LetterCapTextView epgGridDuration
        , LetterCapTextView epgGridName
        , LetterCapTextView tvLive
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epgGridDuration = epgGridDuration;
        this.epgGridName = epgGridName;
        this.tvLive = tvLive;
    }
    /**
     * The getters below return whatever the last setter stored, or null before any call.
     */
    public abstract void setItem(@Nullable Epg Item);
    @Nullable
    public Epg getItem() {
        return mItem;
    }
    public abstract void setIitem(@Nullable GridItem Iitem);
    @Nullable
    public GridItem getIitem() {
        return mIitem;
    }
    public abstract void setLine(@Nullable Integer Line);
    @Nullable
    public Integer getLine() {
        return mLine;
    }
    public abstract void setIndex(@Nullable Integer Index);
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }
    public abstract void setPresenter(@Nullable ObsoleteEpgPresenter Presenter);
    @Nullable
    public ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemObsoleteEpgBinding)DataBindingUtil.<ItemObsoleteEpgBinding>inflate(inflater, R.layout.item_obsolete_epg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemObsoleteEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ItemObsoleteEpgBinding)DataBindingUtil.<ItemObsoleteEpgBinding>inflate(inflater, R.layout.item_obsolete_epg, null, false, bindingComponent);
    }
    public static ItemObsoleteEpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemObsoleteEpgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches a binding to a view already inflated from item_obsolete_epg; the layout id
        // tells data binding which binding class to create.
        return (ItemObsoleteEpgBinding)bind(bindingComponent, view, R.layout.item_obsolete_epg);
    }
}
