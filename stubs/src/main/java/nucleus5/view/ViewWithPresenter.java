/*
 * Stand-in for nucleus5.view.ViewWithPresenter (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.view;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * A view (activity or fragment) that owns a presenter made by a {@link PresenterFactory}.
 */
@SuppressWarnings("rawtypes")
public interface ViewWithPresenter<P extends Presenter> {

    /** The factory in use: by default the one from the class's RequiresPresenter, or null. */
    PresenterFactory<P> getPresenterFactory();

    /**
     * Replaces the factory. Only allowed before the presenter has been made (in practice, before
     * the host's super.onCreate or before the first getPresenter()).
     */
    void setPresenterFactory(PresenterFactory<P> presenterFactory);

    /** The presenter, made and created on first call; null when there is no factory. */
    P getPresenter();
}
