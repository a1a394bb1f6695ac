/*
 * Stand-in for nucleus5.view.PresenterLifecycleDelegate (Nucleus MVP library,
 * info.android15.nucleus5). This is a stand-in written from the app's callers, not the library's
 * code.
 */
package nucleus5.view;

import android.os.Bundle;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * Does the presenter bookkeeping for a host (activity or fragment), so the host only forwards
 * its lifecycle calls:
 * <pre>
 *   private final PresenterLifecycleDelegate&lt;P&gt; delegate =
 *       new PresenterLifecycleDelegate&lt;&gt;(ReflectionPresenterFactory.&lt;P&gt;fromViewClass(getClass()));
 *
 *   getPresenterFactory() / setPresenterFactory(f) / getPresenter()  -> the same on delegate
 *   onCreate(saved):          super.onCreate(saved); delegate.onCreate(saved);
 *   onSaveInstanceState(out): super.onSaveInstanceState(out); delegate.onSaveInstanceState(out);
 *   onResume():               super.onResume(); delegate.onResume(this);
 *   onPause():                delegate.onPause(); super.onPause();
 *   onDestroy():              delegate.onDestroy(); super.onDestroy();
 * </pre>
 * The presenter is made lazily by {@link #getPresenter()} (or at the latest on resume) and
 * created with the state saved by an earlier host instance, if any. It gets the view in onResume
 * and loses it in onPause. State crosses host re-creation through the host's saved-state Bundle.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PresenterLifecycleDelegate<P extends Presenter> {

    /** Key of the presenter's state inside the host's saved-state Bundle. */
    public static final String PRESENTER_STATE_KEY = "nucleus5.view.PresenterLifecycleDelegate.presenter";

    private PresenterFactory<P> presenterFactory;
    private P presenter;
    private Bundle pendingState;
    private boolean destroyed;

    public PresenterLifecycleDelegate(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    /**
     * @throws IllegalStateException if the presenter has already been made
     */
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        if (presenter != null) {
            throw new IllegalStateException("setPresenterFactory must be called before the presenter is made");
        }
        this.presenterFactory = presenterFactory;
    }

    /**
     * Returns the presenter, making it with the factory and calling its create(savedState) on the
     * first call. Returns null when there is no factory (or it makes null). After
     * {@link #onDestroy()} it keeps returning the (destroyed) presenter and makes no new one.
     */
    public P getPresenter() {
        if (presenter == null && !destroyed && presenterFactory != null) {
            P made = presenterFactory.createPresenter();
            if (made != null) {
                presenter = made;
                Bundle state = pendingState;
                pendingState = null;
                made.create(state);
            }
        }
        return presenter;
    }

    /**
     * Uses an existing, already created presenter (one kept across a configuration change)
     * instead of making a new one. Ignored if this delegate already has a presenter.
     */
    public void adoptPresenter(P existing) {
        if (presenter == null && !destroyed && existing != null) {
            presenter = existing;
            pendingState = null;
        }
    }

    /** Reads the presenter state (if any) that {@link #onSaveInstanceState} put in the host's Bundle. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null || presenter != null) {
            return;
        }
        Bundle state = savedInstanceState.getBundle(PRESENTER_STATE_KEY);
        if (state != null) {
            state.setClassLoader(getClass().getClassLoader());
            pendingState = state;
        }
    }

    /** Writes the presenter's state into the host's Bundle. */
    public void onSaveInstanceState(Bundle outState) {
        Bundle state = null;
        if (presenter != null) {
            state = new Bundle();
            presenter.save(state);
        } else if (pendingState != null) {
            // Never made in this host instance: pass the earlier state on unchanged.
            state = pendingState;
        }
        if (state != null) {
            outState.putBundle(PRESENTER_STATE_KEY, state);
        }
    }

    /** Hands {@code view} to the presenter (making the presenter first if needed). */
    public void onResume(Object view) {
        P p = getPresenter();
        if (p != null) {
            p.takeView(view);
        }
    }

    /** Takes the view away from the presenter. */
    public void onPause() {
        if (presenter != null) {
            presenter.dropView();
        }
    }

    /** Destroys the presenter; the delegate makes no new one afterwards. */
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        pendingState = null;
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Lets go of the presenter without destroying it, for a host that passes it on to its next
     * instance (see {@link #adoptPresenter}). Returns the presenter, or null if none was made.
     */
    public P releasePresenter() {
        if (presenter != null) {
            presenter.dropView();
        }
        // Marked as finished, so a later onDestroy() does not destroy the presenter passed on.
        destroyed = true;
        pendingState = null;
        return presenter;
    }
}
