/*
 * Each lifecycle step of the fragment is handed to a PresenterLifecycleDelegate, which holds the
 * presenter. The delegate gets its factory from the fragment's class. Create and save pass the
 * state bundle through, resume gives the fragment to the presenter as its view, and pause and
 * destroy are passed on before the fragment's own steps.
 */
package tv.melnolia.android.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import nucleus5.factory.PresenterFactory
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate
import nucleus5.view.ViewWithPresenter

/**
 * A support-library fragment owning the presenter its @RequiresPresenter names: made on first
 * use, given this fragment as its view while resumed, and kept across re-creation through the
 * saved state.
 */
abstract class WorkingNucleusFragment<P : Presenter<*>> : Fragment(), ViewWithPresenter<P> {
    /**
     * The factory is built from the runtime class, so the annotation on the concrete subclass
     * decides which presenter is made.
     */
    private val presenterDelegate = PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.fromViewClass<P>(javaClass))

    override fun getPresenterFactory(): PresenterFactory<P>? = presenterDelegate.presenterFactory

    override fun setPresenterFactory(presenterFactory: PresenterFactory<P>?) {
        presenterDelegate.presenterFactory = presenterFactory
    }

    override fun getPresenter(): P = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate runs after the fragment's own creation and gets the same bundle, so a
        // presenter kept in saved state can be found again.
        presenterDelegate.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        presenterDelegate.onSaveInstanceState(bundle)
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        // Pause and destroy reach the delegate before the superclass, the reverse of the order
        // used in create and resume.
        presenterDelegate.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenterDelegate.onDestroy()
        super.onDestroy()
    }
}
