/*
 * Binds a DateEPG and an EpgPresenter to the item_epg_time layout and exposes an indicator view
 * and a time text view as fields. Every static inflate and bind overload reaches DataBindingUtil
 * with the item_epg_time layout id, substituting the default binding component when none is given.
 * The concrete subclass implements the setters, while the getters read the shared protected fields
 * those setters fill.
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
import tv.melnolia.common.model.entity.DateEPG;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemEpgTimeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View epgIndicator;

  @NonNull
  public final LetterCapTextView epgTime;

  @Bindable
  protected DateEPG mItem;

  @Bindable
  protected EpgPresenter mPresenter;

  /**
   * The subclass looks up both views beforehand. The final fields are assigned once and keep the
   * same views for the life of the binding.
   */
  protected ItemEpgTimeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View epgIndicator, LetterCapTextView epgTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgIndicator = epgIndicator;
    this.epgTime = epgTime;
  }

  public abstract void setItem(@Nullable DateEPG item);

  @Nullable
  public DateEPG getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable EpgPresenter presenter);

  @Nullable
  public EpgPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the inflated view. The view is added to root only
    // when attachToRoot is true. When root is null, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemEpgTimeBinding)DataBindingUtil.<ItemEpgTimeBinding>inflate(inflater, R.layout.item_epg_time, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (ItemEpgTimeBinding)DataBindingUtil.<ItemEpgTimeBinding>inflate(inflater, R.layout.item_epg_time, null, false, bindingComponent);
  }

  public static ItemEpgTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEpgTimeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_epg_time.
    return (ItemEpgTimeBinding)bind(bindingComponent, view, R.layout.item_epg_time);
  }
}
