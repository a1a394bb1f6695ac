package tv.melnolia.android;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The app's entry point to Glide, as Glide's annotation processor writes it: the same as
 * Glide.with, but typed to GlideRequests. The cast holds because
 * com.bumptech.glide.GeneratedAppGlideModuleImpl makes every RequestManager a GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
