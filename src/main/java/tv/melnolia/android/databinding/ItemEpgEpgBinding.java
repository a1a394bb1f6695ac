/*
 * Binds an Epg entry and an EpgPresenter to the item_epg_epg layout and exposes that layout's
 * title and subtitle text views as fields. Every static inflate and bind overload reaches
 * DataBindingUtil with the item_epg_epg layout id. When no binding component is given, it uses the
 * default one. It returns the concrete subclass that DataBindingUtil builds, which implements
 * setItem and setPresenter. The getters read the shared protected fields that those setters fill.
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
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemEpgEpgBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView epgSubtitle;

  @NonNull
  public final LetterCapTextView epgTitle;

  @Bindable
  protected Epg mItem;

  @Bindable
  protected EpgPresenter mPresenter;

  /**
   * The subclass looks up both views before calling this. The final fields are then set once and
   * keep the same views for the life of the binding.
   */
  protected ItemEpgEpgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView epgSubtitle, LetterCapTextView epgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgSubtitle = epgSubtitle;
    this.epgTitle = epgTitle;
  }

  public abstract void setItem(@Nullable Epg item);

  @Nullable
  public Epg getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable EpgPresenter presenter);

  @Nullable
  public EpgPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * root supplies the layout parameters for the inflated view. The view is added to root only when
   * attachToRoot is true. When root is null, attachToRoot has no effect.
   */
  @NonNull
  public static ItemEpgEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemEpgEpgBinding)DataBindingUtil.<ItemEpgEpgBinding>inflate(inflater, R.layout.item_epg_epg, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEpgEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpgEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return (ItemEpgEpgBinding)DataBindingUtil.<ItemEpgEpgBinding>inflate(inflater, R.layout.item_epg_epg, null, false, bindingComponent);
  }

  public static ItemEpgEpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEpgEpgBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated. The cast assumes the view came from item_epg_epg.
    return (ItemEpgEpgBinding)bind(bindingComponent, view, R.layout.item_epg_epg);
  }
}
