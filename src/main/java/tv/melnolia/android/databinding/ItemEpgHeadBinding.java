/*
 * Binds a DateEPG and an EpgPresenter to the item_epg_head layout. Unlike the other item bindings,
 * it exposes no view fields. Every static inflate and bind overload reaches DataBindingUtil with
 * the item_epg_head layout id, using the default binding component when none is passed. The
 * setters are left to the concrete subclass, while the getters read the shared protected fields.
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

public abstract class ItemEpgHeadBinding extends ViewDataBinding {
  @Bindable
  protected DateEPG mItem;

  @Bindable
  protected EpgPresenter mPresenter;

  /**
   * Takes only the local field count, since this class holds no views of the layout.
   */
  protected ItemEpgHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the inflated view. The view is added to root only
    // when attachToRoot is true. When root is null, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemEpgHeadBinding)DataBindingUtil.<ItemEpgHeadBinding>inflate(inflater, R.layout.item_epg_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (ItemEpgHeadBinding)DataBindingUtil.<ItemEpgHeadBinding>inflate(inflater, R.layout.item_epg_head, null, false, bindingComponent);
  }

  public static ItemEpgHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEpgHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_epg_head.
    return (ItemEpgHeadBinding)bind(bindingComponent, view, R.layout.item_epg_head);
  }
}
