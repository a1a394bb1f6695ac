/*
 * Declares the binding type for the item_channel layout. It holds final references to the layout's
 * views and three bindable variables: the row item, a Channel and a LivePresenter. The setters are
 * left abstract for a concrete subclass. Every inflate overload funnels into the four-argument
 * one, filling in the default DataBindingComponent where none is given. Both bind overloads end in
 * the two-argument one, and each path casts the library's result to this type.
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.live.LivePresenter;
import tv.melnolia.android.util.ChannelRVItem;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemChannelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView channelChevron;

  @NonNull
  public final View channelChevronDivider;

  @NonNull
  public final AppCompatImageView channelCrown;

  @NonNull
  public final LetterCapTextView channelDescription;

  @NonNull
  public final AppCompatImageView channelIcon;

  /**
   * A constraint-layout Group sets the visibility of all the views it references at once, so each
   * of the three groups shows or hides a set of row views together.
   */
  @NonNull
  public final Group channelLandGroup;

  @NonNull
  public final LetterCapTextView channelLive;

  @NonNull
  public final AppCompatImageView channelPoster;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final LetterCapTextView channelRating;

  @NonNull
  public final Group channelRatingGroup;

  @NonNull
  public final LinearLayout channelSubtitleWrapper;

  @NonNull
  public final Group channelTabletGroup;

  @NonNull
  public final LetterCapTextView channelTitle;

  /**
   * Protected for the subclass; getItem returns it unchanged, so it is null until something
   * assigns it.
   */
  @Bindable
  protected ChannelRVItem mItem;

  @Bindable
  protected Channel mInner;

  @Bindable
  protected LivePresenter mPresenter;

  /**
   * Receives the views located in the inflated layout; _localFieldCount tells the base class how
   * many observable slots to track for change listeners.
   */
  protected ItemChannelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView channelChevron, View channelChevronDivider,
      AppCompatImageView channelCrown, LetterCapTextView channelDescription,
      AppCompatImageView channelIcon, Group channelLandGroup, LetterCapTextView channelLive,
      AppCompatImageView channelPoster, ProgressBar channelProgress,
      LetterCapTextView channelRating, Group channelRatingGroup,
      LinearLayout channelSubtitleWrapper, Group channelTabletGroup,
      LetterCapTextView channelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelChevron = channelChevron;
    this.channelChevronDivider = channelChevronDivider;
    this.channelCrown = channelCrown;
    this.channelDescription = channelDescription;
    this.channelIcon = channelIcon;
    this.channelLandGroup = channelLandGroup;
    this.channelLive = channelLive;
    this.channelPoster = channelPoster;
    this.channelProgress = channelProgress;
    this.channelRating = channelRating;
    this.channelRatingGroup = channelRatingGroup;
    this.channelSubtitleWrapper = channelSubtitleWrapper;
    this.channelTabletGroup = channelTabletGroup;
    this.channelTitle = channelTitle;
  }

  /**
   * Abstract: the concrete binding decides how a new item is stored and which views it refreshes.
   */
  public abstract void setItem(@Nullable ChannelRVItem item);

  @Nullable
  public ChannelRVItem getItem() {
    return mItem;
  }

  public abstract void setInner(@Nullable Channel inner);

  @Nullable
  public Channel getInner() {
    return mInner;
  }

  public abstract void setPresenter(@Nullable LivePresenter presenter);

  @Nullable
  public LivePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false inflates the row without attaching it to any parent.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes item_channel produces a binding of this type; any other binding class would
    // fail with ClassCastException.
    return (ItemChannelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_channel, root, attachToRoot, bindingComponent);
  }

  public static ItemChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChannelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the item_channel layout id so the binding is built over the existing view rather than
    // inflating a new one.
    return (ItemChannelBinding)bind(bindingComponent, view, R.layout.item_channel);
  }
}
