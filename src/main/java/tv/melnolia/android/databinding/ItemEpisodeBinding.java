/*
 * Binds an Epg called inner, an EpisodeRVItem and an EpisodesPresenter to the item_episode layout,
 * and exposes its title, two description text views and a play image as fields. Every static
 * inflate and bind overload reaches DataBindingUtil with the item_episode layout id, using the
 * default binding component when none is given. The setters are abstract and left to the concrete
 * subclass, while the getters read the shared protected fields.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.EpisodesPresenter;
import tv.melnolia.android.util.EpisodeRVItem;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView episodeDescription;

  @NonNull
  public final LetterCapTextView episodeDescription2;

  @NonNull
  public final AppCompatImageView episodePlay;

  @NonNull
  public final LetterCapTextView episodeTitle;

  /**
   * This layout takes three bindable variables: the inner Epg is held next to the list item and
   * the presenter.
   */
  @Bindable
  protected Epg mInner;

  @Bindable
  protected EpisodeRVItem mItem;

  @Bindable
  protected EpisodesPresenter mPresenter;

  /**
   * The subclass looks up all four views beforehand. The final fields are assigned once and keep
   * the same views for the life of the binding.
   */
  protected ItemEpisodeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LetterCapTextView episodeDescription,
      LetterCapTextView episodeDescription2, AppCompatImageView episodePlay,
      LetterCapTextView episodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeDescription = episodeDescription;
    this.episodeDescription2 = episodeDescription2;
    this.episodePlay = episodePlay;
    this.episodeTitle = episodeTitle;
  }

  public abstract void setInner(@Nullable Epg inner);

  @Nullable
  public Epg getInner() {
    return mInner;
  }

  public abstract void setItem(@Nullable EpisodeRVItem item);

  @Nullable
  public EpisodeRVItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable EpisodesPresenter presenter);

  @Nullable
  public EpisodesPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the inflated view. The view is added to root only
    // when attachToRoot is true. When root is null, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemEpisodeBinding)DataBindingUtil.<ItemEpisodeBinding>inflate(inflater, R.layout.item_episode, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return (ItemEpisodeBinding)DataBindingUtil.<ItemEpisodeBinding>inflate(inflater, R.layout.item_episode, null, false, bindingComponent);
  }

  public static ItemEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEpisodeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view. The cast assumes the view was inflated from item_episode.
    return (ItemEpisodeBinding)bind(bindingComponent, view, R.layout.item_episode);
  }
}
