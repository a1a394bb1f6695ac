/*
 * Stand-in for nucleus5.presenter.RxPresenter (Nucleus MVP library, info.android15.nucleus5).
 * This is a stand-in written from the app's callers, not the library's code.
 */
package nucleus5.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import nucleus5.view.OptionalView;

/**
 * A {@link Presenter} that publishes its view as an Observable and disposes the subscriptions
 * handed to {@link #add(Disposable)} when it is destroyed.
 *
 * @param <View> the type of view this presenter drives
 */
public class RxPresenter<View> extends Presenter<View> {

    private final BehaviorSubject<OptionalView<View>> views = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Emits an {@link OptionalView} each time a view is taken (view set) or dropped (view null).
     * A new subscriber first gets the latest one, if any. Completes when the presenter is
     * destroyed.
     */
    public final Observable<OptionalView<View>> view() {
        return views;
    }

    /**
     * Keeps {@code disposable} until the presenter is destroyed, then disposes it. Added after
     * destruction, it is disposed at once.
     */
    public final void add(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        views.onNext(new OptionalView<View>(view));
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        views.onNext(new OptionalView<View>(null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        views.onComplete();
        disposables.dispose();
    }
}
