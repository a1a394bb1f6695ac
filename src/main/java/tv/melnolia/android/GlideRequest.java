/*
 * Keeps Glide's RequestBuilder chains typed to GlideRequest. Each option method gets an editable
 * GlideOptions from glideOptions, sets one option on it, stores it back in requestOptions and
 * returns this, so calls can be chained. apply, listener and clone defer to RequestBuilder and
 * cast the result. getDownloadOnlyRequest builds a File request from this builder's state.
 */
package tv.melnolia.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The RequestBuilder that GlideRequests hands out. It adds the request options as builder calls
 * (placeholder, error, signature), each applied to a GlideOptions copy of the current options.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies another builder's setup into a builder with a new result type; getDownloadOnlyRequest
   * uses it.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a new builder for one request manager and result class.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // The File request keeps this builder's setup, then DOWNLOAD_ONLY_OPTIONS are applied on top.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The options to edit: the mutable ones if they are already GlideOptions, else a GlideOptions
   * copy of them.
   */
  private GlideOptions glideOptions() {
    RequestOptions options = getMutableOptions();
    // The fallback copies requestOptions' settings into a new GlideOptions, so a later edit never
    // changes options that are not GlideOptions.
    return options instanceof GlideOptions ? (GlideOptions) options : new GlideOptions().apply(this.requestOptions);
  }

  /**
   * @see GlideOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Storing the result back is needed when glideOptions made a new copy; without it that edit
    // would be lost.
    this.requestOptions = glideOptions().placeholder(drawable);
    return this;
  }

  /**
   * @see GlideOptions#placeholder(int)
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    // Same steps as the Drawable placeholder, with a resource id instead.
    this.requestOptions = glideOptions().placeholder(resourceId);
    return this;
  }

  /**
   * @see GlideOptions#error(int)
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // Sets only the error resource; placeholder and signature stay as they were.
    this.requestOptions = glideOptions().error(resourceId);
    return this;
  }

  /**
   * @see GlideOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The key goes into the options, so requests that differ only by key are kept apart.
    this.requestOptions = glideOptions().signature(key);
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
    // The cast relies on RequestBuilder.apply returning this builder.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    // The listener is passed to RequestBuilder as given.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // The copy can be changed without changing this builder.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
