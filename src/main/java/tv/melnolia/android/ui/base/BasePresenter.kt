/*
 * Base for presenters. It injects the shared model and bus, builds the view model, and mirrors the
 * unlock state and the player's current channel and broadcast into observable fields for data
 * binding. onCreate restores state, injects, creates the view model, seeds isUnlocked and then
 * subscribes to the two bus events. onSave writes its own fields before the view model's.
 * onDestroy disposes both bus subscriptions. A parent presenter is attached later through
 * setParent.
 */
package tv.melnolia.android.ui.base

import android.databinding.ObservableBoolean
import android.databinding.ObservableLong
import android.os.Bundle

import com.evernote.android.state.StateSaver

import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

import javax.inject.Inject

import nucleus5.presenter.RxPresenter

import tv.melnolia.android.MyApplication
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.IsUnlockedEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.subscribeSafe

abstract class BasePresenter<ViewType : BaseViewType<*>, Parent, ViewModel : BaseViewModel> : RxPresenter<ViewType>() {
    @Inject lateinit var model: Model
    @Inject lateinit var rxBus: RxBus
    lateinit var viewModel: ViewModel
        private set

    /**
     * These two are kept as separate fields rather than passed to add(), and onDestroy disposes
     * them explicitly.
     */
    private var disposableIsUnlocked: Disposable? = null
    private var disposableChannelChanged: Disposable? = null

    var parent: Parent? = null
    val hasParent get() = parent != null
    open fun onParentSet(parent: Parent) {}

    val isUnlocked = ObservableBoolean(false)
    val playerBroadcastId = ObservableLong(0)
    val playerChannelId = ObservableLong(0)

    protected abstract fun onCreateViewModel(): ViewModel

    // State saver.
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        StateSaver.restoreInstanceState(this, savedState)
        // Injection has to come before the model is read a few lines below.
        MyApplication.inject(this)
        viewModel = onCreateViewModel()
        viewModel.onCreate(savedState)
        // Seeded so the field holds the model's current value before any event arrives.
        isUnlocked.set(model.isUnlocked)
        disposableIsUnlocked = rxBus.register(IsUnlockedEvent::class)
                .subscribeSafe {
                    isUnlocked.set(it.isUnlocked)
                }
        disposableChannelChanged = rxBus.register(ChannelChangedEvent::class)
                .subscribeSafe {
                    // A missing channel or EPG entry resets the value to 0. For example, channel
                    // id 5 with no current EPG gives broadcast 0 and channel 5.
                    playerBroadcastId.set(it.channel?.currentEpg?.id ?: 0)
                    playerChannelId.set(it.channel?.id ?: 0)
                }
    }

    // State saver.
    override fun onSave(state: Bundle) {
        super.onSave(state)
        StateSaver.saveInstanceState(this, state)
        viewModel.onSave(state)
    }

    fun withView(onResult: (ViewType) -> Unit) {
        withView(onResult, { Functions.ON_ERROR_MISSING })
    }

    fun withView(onResult: (ViewType) -> Unit, onError: (Throwable) -> Unit) {
        // Waits for the first emission that carries a non-null view, calls onResult once with it,
        // and then ends.
        view()
                .filter { it.view != null }
                .map { it.view!! }
                .firstOrError()
                .subscribe(onResult, onError)
    }

    /**
     * add() registers the disposable with RxPresenter, which disposes it in its own onDestroy.
     */
    fun Disposable.attach() = add(this)
    /**
     * Both attach forms compile to attach(Disposable) on the JVM, so this one is given a different
     * JVM name.
     */
    @JvmName("attachDisposable")
    fun attach(disposable: Disposable) = add(disposable)

    fun setParent(presenter: BasePresenter<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        parent = presenter as Parent
        parent?.let { onParentSet(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableIsUnlocked?.dispose()
        disposableChannelChanged?.dispose()
    }
}
