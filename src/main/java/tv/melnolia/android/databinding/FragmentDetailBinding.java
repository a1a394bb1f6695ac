/*
 * Declares the typed binding for the fragment_detail layout. It holds final references to the
 * layout's views plus two bindable variables, a DetailPresenter and its ViewModel, whose setters
 * subclasses implement. The static inflate overloads create the layout through DataBindingUtil,
 * and the bind overloads wrap a view that is already inflated. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package tv.melnolia.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabItem;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.DetailPresenter;
import tv.melnolia.android.view.detail.CustomTabLayout;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final ConstraintLayout detailBackBar;

  @NonNull
  public final LetterCapTextView detailBackButton;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatImageView detailCrown;

  @NonNull
  public final LetterCapTextView detailErrorMessage;

  @NonNull
  public final LetterCapTextView detailGenreCountry;

  @NonNull
  public final Group detailInvalidGroup;

  @NonNull
  public final ViewPager detailPager;

  @NonNull
  public final AppCompatImageView detailPendingIcon;

  @NonNull
  public final LetterCapTextView detailPendingMessage;

  @NonNull
  public final LetterCapTextView detailPendingTitle;

  @NonNull
  public final AppCompatImageView detailPoster;

  @NonNull
  public final AppCompatImageView detailPosterLarge;

  @NonNull
  public final ProgressBar detailProgress;

  @NonNull
  public final LetterCapTextView detailRating;

  @NonNull
  public final LetterCapTextView detailSubtitle;

  @NonNull
  public final CustomTabLayout detailTab;

  @NonNull
  public final TabItem detailTab1;

  @NonNull
  public final TabItem detailTab2;

  @NonNull
  public final TabItem detailTab3;

  @NonNull
  public final LetterCapTextView detailTitle;

  @NonNull
  public final CoordinatorLayout detailWrapper;

  @NonNull
  public final LetterCapTextView detailYearLength;

  @NonNull
  public final Group group3;

  /**
   * Null until a subclass setter assigns it; getPresenter returns whatever is stored here.
   */
  @Bindable
  protected DetailPresenter mPresenter;

  /**
   * Like mPresenter, this stays null until setViewModel is implemented and called, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected DetailPresenter.ViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * will use; the views are stored without checks.
   */
  protected FragmentDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout detailAppbar, ConstraintLayout detailBackBar, LetterCapTextView detailBackButton,
      ConstraintLayout detailContainer, AppCompatImageView detailCrown,
      LetterCapTextView detailErrorMessage, LetterCapTextView detailGenreCountry,
      Group detailInvalidGroup, ViewPager detailPager, AppCompatImageView detailPendingIcon,
      LetterCapTextView detailPendingMessage, LetterCapTextView detailPendingTitle,
      AppCompatImageView detailPoster, AppCompatImageView detailPosterLarge,
      ProgressBar detailProgress, LetterCapTextView detailRating, LetterCapTextView detailSubtitle,
      CustomTabLayout detailTab, TabItem detailTab1, TabItem detailTab2, TabItem detailTab3,
      LetterCapTextView detailTitle, CoordinatorLayout detailWrapper,
      LetterCapTextView detailYearLength, Group group3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailAppbar = detailAppbar;
    this.detailBackBar = detailBackBar;
    this.detailBackButton = detailBackButton;
    this.detailContainer = detailContainer;
    this.detailCrown = detailCrown;
    this.detailErrorMessage = detailErrorMessage;
    this.detailGenreCountry = detailGenreCountry;
    this.detailInvalidGroup = detailInvalidGroup;
    this.detailPager = detailPager;
    this.detailPendingIcon = detailPendingIcon;
    this.detailPendingMessage = detailPendingMessage;
    this.detailPendingTitle = detailPendingTitle;
    this.detailPoster = detailPoster;
    this.detailPosterLarge = detailPosterLarge;
    this.detailProgress = detailProgress;
    this.detailRating = detailRating;
    this.detailSubtitle = detailSubtitle;
    this.detailTab = detailTab;
    this.detailTab1 = detailTab1;
    this.detailTab2 = detailTab2;
    this.detailTab3 = detailTab3;
    this.detailTitle = detailTitle;
    this.detailWrapper = detailWrapper;
    this.detailYearLength = detailYearLength;
    this.group3 = group3;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when views update.
   */
  public abstract void setPresenter(@Nullable DetailPresenter presenter);

  @Nullable
  public DetailPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable DetailPresenter.ViewModel viewModel);

  @Nullable
  public DetailPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed on unchanged to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.fragment_detail; the type argument only fixes the static return type.
    return DataBindingUtil.<FragmentDetailBinding>inflate(inflater, R.layout.fragment_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return DataBindingUtil.<FragmentDetailBinding>inflate(inflater, R.layout.fragment_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view inflated elsewhere, using the default component.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of a fragment_detail layout, since the result is cast to
    // this binding type.
    return (FragmentDetailBinding)bind(bindingComponent, view, R.layout.fragment_detail);
  }
}
