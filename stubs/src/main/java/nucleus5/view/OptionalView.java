/*
 * Stand-in for nucleus5.view.OptionalView (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.view;

/**
 * One emission of RxPresenter.view(): the view that was just taken, or null after it was dropped.
 */
public final class OptionalView<View> {

    /** The attached view, or null when none is attached. */
    public final View view;

    public OptionalView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "OptionalView{" + view + "}";
    }
}
