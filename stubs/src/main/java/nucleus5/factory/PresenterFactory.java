/*
 * Stand-in for nucleus5.factory.PresenterFactory (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.factory;

import nucleus5.presenter.Presenter;

/**
 * Makes a new presenter. A single-method interface, so Kotlin callers can pass a lambda.
 */
@SuppressWarnings("rawtypes")
public interface PresenterFactory<P extends Presenter> {
    /** Returns a new, not yet created, presenter (or null if there is none to make). */
    P createPresenter();
}
