/*
 * Stand-in for nucleus5.view.NucleusAppCompatActivity (Nucleus MVP library,
 * info.android15.nucleus5). This is a stand-in written from the app's callers, not the library's
 * code.
 */
package nucleus5.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.ReflectionPresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * An AppCompatActivity that owns the presenter named by its {@code @RequiresPresenter}
 * annotation.
 * <ul>
 * <li>The presenter is made on the first {@link #getPresenter()} (at the latest in onResume) and
 * created with the state an earlier instance of the activity saved.</li>
 * <li>It gets this activity as its view in onResume and loses it in onPause.</li>
 * <li>Its state is saved in onSaveInstanceState, so a re-created activity gets a presenter
 * created from it.</li>
 * <li>Across a configuration change the same presenter instance is handed to the new activity
 * (through the activity's non-configuration instance); otherwise it is destroyed in onDestroy,
 * e.g. when the activity finishes.</li>
 * </ul>
 */
@SuppressWarnings("rawtypes")
public abstract class NucleusAppCompatActivity<P extends Presenter> extends AppCompatActivity
        implements ViewWithPresenter<P> {

    private final PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    /** Carries the presenter to the next instance of the activity across a configuration change. */
    private static final class RetainedPresenter {
        final Presenter presenter;

        RetainedPresenter(Presenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so fragments restored there already find the right
        // presenter if they ask for it.
        Object retained = super.getLastCustomNonConfigurationInstance();
        if (retained instanceof RetainedPresenter) {
            presenterDelegate.adoptPresenter((P) ((RetainedPresenter) retained).presenter);
        }
        presenterDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        presenterDelegate.onPause();
        super.onPause();
    }

    /**
     * Hands the presenter on to the next instance of the activity (only called when the activity
     * is re-created for a configuration change). A subclass that overrides this without calling
     * super gets a new presenter created from the saved state instead.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        Presenter presenter = presenterDelegate.releasePresenter();
        return presenter == null ? null : new RetainedPresenter(presenter);
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        Object retained = super.getLastCustomNonConfigurationInstance();
        return retained instanceof RetainedPresenter ? null : retained;
    }

    @Override
    protected void onDestroy() {
        // A presenter already handed on by onRetainCustomNonConfigurationInstance is left alone.
        presenterDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }
}
