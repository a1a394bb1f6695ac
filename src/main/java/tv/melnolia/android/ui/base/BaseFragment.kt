/*
 * Gives every screen fragment one lifecycle that ties together dependency injection, a Nucleus
 * presenter, data binding and saved state. onCreate injects the fragment, wraps the presenter
 * factory so each new presenter is injected as well, and restores saved fields. onCreateView
 * inflates the subclass layout and hands the presenter and its view model to the binding.
 * onActivityCreated links the presenter to the presenter of the parent fragment or, for a
 * top-level fragment, of the host activity. Dialogs, snackbars, unlocking and permission requests
 * are passed on to the host BaseActivity.
 */
package tv.melnolia.android.ui.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evernote.android.state.StateSaver

import tv.melnolia.android.BR
import tv.melnolia.android.MyApplication

abstract class BaseFragment<P : BasePresenter<*, *, *>, Binding : ViewDataBinding> : WorkingNucleusFragment<P>(), BaseViewType<Binding> {
    lateinit var binding: Binding

    // Lets the public inline withBinding reach the private binding.
    @PublishedApi
    internal var `access$binding`: Binding
        get() = binding
        set(value) {
            binding = value
        }

    /**
     * Reading binding before onCreateView has assigned it throws, so callers that may run earlier
     * check here first.
     */
    fun isBindingInitialized(): Boolean = this::binding.isInitialized

    /**
     * The cast throws if the host is not a BaseActivity, or if the fragment is not attached and
     * activity is null.
     */
    protected val baseActivity get() = activity as BaseActivity<*, *>

    open fun onReinstated() {}
    open fun onBackPressed(): Boolean = false

    // Nucleus.
    override fun onCreate(savedInstanceState: Bundle?) {
        MyApplication.inject(this)
        // The original factory is captured first, because setPresenterFactory replaces it. With no
        // factory, the wrapper yields null.
        val presenterFactory = super.getPresenterFactory()
        setPresenterFactory {
            presenterFactory?.let {
                val presenter = it.createPresenter()
                MyApplication.inject(presenter)
                presenter
            }
        }
        // The wrapping factory is installed before super.onCreate, so any presenter created from
        // here on goes through injection.
        super.onCreate(savedInstanceState)
        // Fields are restored after super has run. On first creation the bundle is null.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    // Presenter.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, onCreateLayout(), container, false)
        // Data binding variable ids of the presenter and its view model.
        binding.setVariable(BR.presenter, presenter)
        binding.setVariable(BR.viewModel, presenter?.viewModel)
        return binding.root
    }

    // View.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass view setup runs here, once binding has been assigned in onCreateView.
        binding.initialize()
        super.onViewCreated(view, savedInstanceState)
    }

    // State saver.
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        StateSaver.saveInstanceState(this, bundle)
    }

    // Parent presenter fun.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            // A nested fragment's parent must be a BaseFragment with a presenter, or the forced
            // unwraps below throw.
            presenter?.setParent(baseActivity.presenter)
        } else {
            val fragment = parentFragment as BaseFragment<*, *>?
            presenter?.setParent(fragment!!.presenter!!)
        }
    }

    @LayoutRes
    protected abstract fun onCreateLayout(): Int
    protected open fun Binding.initialize() {}
    /**
     * Like binding itself, this throws if called before onCreateView.
     */
    inline fun <ReturnType> withBinding(body: Binding.() -> ReturnType) = body(`access$binding`)
    override fun dialog() = baseActivity.dialog()
    override fun failureDialog(title: Int) = baseActivity.failureDialog(title)
    override fun snackbar(message: Int, duration: Int) = baseActivity.snackbar(message, duration)
    override fun unlock(isLocked: Boolean, callback: () -> Unit) = baseActivity.unlock(isLocked, callback)

    fun snackbar(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_SHORT, f: Snackbar.() -> Unit = {}) {
        baseActivity.snackbar(messageRes, length, f)
    }

    fun snackbar(message: String, length: Int = Snackbar.LENGTH_SHORT, f: Snackbar.() -> Unit = {}) {
        baseActivity.snackbar(message, length, f)
    }

    fun requestPermission(permission: String, explanation: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        baseActivity.requestPermission(permission, explanation, onGranted, onDenied)
    }

    fun requestPermissionSoft(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        baseActivity.requestPermissionSoft(permission, onGranted, onDenied)
    }
}
