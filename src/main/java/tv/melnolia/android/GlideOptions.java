/*
 * Each override calls RequestOptions' own method and casts the result back, so a chain of option
 * calls stays typed to GlideOptions. The casts hold only while RequestOptions returns this object
 * or a copy of it.
 */
package tv.melnolia.android;

import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions that GlideRequests keeps as its defaults and GlideRequest edits: each option
 * is RequestOptions' own, typed to GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    // A null drawable is passed on as given.
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  /**
   * GlideRequest.glideOptions relies on this to copy plain RequestOptions into a new GlideOptions.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull RequestOptions other) {
    // Options set on other are laid over this object's own.
    return (GlideOptions) super.apply(other);
  }

  /**
   * Gives a separate copy to edit without changing the options it was cloned from.
   */
  @Override
  @CheckResult
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
