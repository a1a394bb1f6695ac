/*
 * Declares the bindable variables of the item_obsolete_epg_calendar layout, which exposes no view
 * fields. Item, inner and presenter live in protected fields: subclass setters write them and the
 * getters return them unchanged. Static inflate and bind helpers attach a binding to that layout,
 * using DataBindingUtil's default DataBindingComponent when none is given.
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
import tv.melnolia.android.util.BaseCalendarRVItem;
import tv.melnolia.common.model.entity.DateEPG;

public abstract class ItemObsoleteEpgCalendarBinding extends ViewDataBinding {
  @Bindable
  protected BaseCalendarRVItem mItem;

  @Bindable
  protected DateEPG mInner;

  @Bindable
  protected ObsoleteEpgPresenter mPresenter;

  /**
   * Unlike the base calendar binding, this constructor receives no view references, only the root
   * and the observable slot count.
   */
  protected ItemObsoleteEpgCalendarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setters are abstract, so dirty-flag handling and rebinding are left to the subclass.
   */
  public abstract void setItem(@Nullable BaseCalendarRVItem item);

  @Nullable
  public BaseCalendarRVItem getItem() {
    return mItem;
  }

  public abstract void setInner(@Nullable DateEPG inner);

  @Nullable
  public DateEPG getInner() {
    return mInner;
  }

  public abstract void setPresenter(@Nullable ObsoleteEpgPresenter presenter);

  @Nullable
  public ObsoleteEpgPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemObsoleteEpgCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemObsoleteEpgCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return DataBindingUtil.<ItemObsoleteEpgCalendarBinding>inflate(inflater, R.layout.item_obsolete_epg_calendar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemObsoleteEpgCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemObsoleteEpgCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching. The caller adds the returned root view.
    return DataBindingUtil.<ItemObsoleteEpgCalendarBinding>inflate(inflater, R.layout.item_obsolete_epg_calendar, null, false, bindingComponent);
  }

  public static ItemObsoleteEpgCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemObsoleteEpgCalendarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the view is expected to come from
    // item_obsolete_epg_calendar.
    return (ItemObsoleteEpgCalendarBinding)bind(bindingComponent, view, R.layout.item_obsolete_epg_calendar);
  }
}
