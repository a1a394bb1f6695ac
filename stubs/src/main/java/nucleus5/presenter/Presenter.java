/*
 * Stand-in for nucleus5.presenter.Presenter (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.presenter;

import android.os.Bundle;

/**
 * Base presenter with a simple lifecycle, driven by the view's host (see
 * nucleus5.view.PresenterLifecycleDelegate):
 * <pre>
 *   create(savedState) -> [takeView(view) ... dropView()]* -> destroy()
 * </pre>
 * with {@link #save(Bundle)} at any time between create and destroy. Subclasses hook in through
 * the protected on* methods.
 *
 * @param <View> the type of view this presenter drives
 */
public class Presenter<View> {

    private View view;
    private boolean created;
    private boolean destroyed;

    /** Runs {@link #onCreate(Bundle)}; {@code savedState} is what {@link #save} wrote, or null. */
    public final void create(Bundle savedState) {
        if (created) {
            return;
        }
        created = true;
        onCreate(savedState);
    }

    /** Lets the presenter write its state into {@code state} through {@link #onSave(Bundle)}. */
    public final void save(Bundle state) {
        onSave(state);
    }

    /** Attaches the view; {@link #getView()} returns it until {@link #dropView()}. */
    public final void takeView(View view) {
        if (destroyed) {
            return;
        }
        if (this.view != null && this.view != view) {
            dropView();
        }
        this.view = view;
        onTakeView(view);
    }

    /** Detaches the current view, if any. */
    public final void dropView() {
        if (view == null) {
            return;
        }
        onDropView();
        view = null;
    }

    /** Drops any view and runs {@link #onDestroy()}; the presenter is not used afterwards. */
    public final void destroy() {
        if (destroyed) {
            return;
        }
        dropView();
        destroyed = true;
        onDestroy();
    }

    /** The attached view, or null while none is attached. */
    public final View getView() {
        return view;
    }

    protected void onCreate(Bundle savedState) {
    }

    protected void onSave(Bundle state) {
    }

    protected void onTakeView(View view) {
    }

    protected void onDropView() {
    }

    protected void onDestroy() {
    }
}
