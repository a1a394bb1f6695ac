/*
 * Provides top-level extension helpers for Rx scheduling and subscription, Snackbar styling,
 * keyboard and fragment handling, date and time formatting, integer day and two-hour-window keys,
 * view focus and layout, data-binding callbacks, ExoPlayer track lookup and Cast queue items. Rx
 * chains go through applySchedulers, and subscribeSafe builds on it, so by default work runs on
 * the IO scheduler and results arrive on the main thread. Each date formatter is created lazily
 * once and shared by every formatting call. The focus helpers rely on the children snapshot and
 * isVisible defined here, and the measure helpers rely on nano.
 */
package tv.melnolia.common.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.annotation.StringRes
import android.support.design.R
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.HttpUrl

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * Each formatter is built on first use with the default locale as it is at that moment, and one
 * instance then serves every call; SimpleDateFormat is not thread-safe, so formatting must not run
 * on several threads at once.
 */
private val timeFormatter by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

private val dayFormatter by lazy { SimpleDateFormat("d", Locale.getDefault()) }

private val dayNameFormatter by lazy { SimpleDateFormat("EEEE", Locale.getDefault()) }

private val dateFormatter by lazy { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()) }

private val dayMonthFormatter by lazy { SimpleDateFormat("dd.MM.", Locale.getDefault()) }

private val fullDateFormatter by lazy { SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) }

private val partialTimeFormatter by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

/**
 * Subscribes upstream on subscribeOn and delivers on observeOn, IO and the main thread by default;
 * errors are logged through Timber and still passed downstream. The four overloads that follow do
 * the same for the other Rx types.
 */
fun <T> Observable<T>.applySchedulers(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()): Observable<T> =
    this.subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .doOnError { Timber.e(it) }

fun <T> Flowable<T>.applySchedulers(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()): Flowable<T> =
    this.subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .doOnError { Timber.e(it) }

fun <T> Single<T>.applySchedulers(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()): Single<T> =
    this.subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .doOnError { Timber.e(it) }

fun <T> Maybe<T>.applySchedulers(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()): Maybe<T> =
    this.subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .doOnError { Timber.e(it) }

fun Completable.applySchedulers(subscribeOn: Scheduler = Schedulers.io(), observeOn: Scheduler = AndroidSchedulers.mainThread()): Completable =
    this.subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .doOnError { Timber.e(it) }

/**
 * Applies the default schedulers and then subscribes with the given lambdas; because an onError
 * handler is always supplied, an error only reaches onError after being logged, and with the empty
 * default it is dropped instead of going to RxJava's global error handler.
 */
inline fun <T> Observable<T>.subscribeSafe(
    crossinline onComplete: () -> Unit = {},
    crossinline onError: (Throwable) -> Unit = {},
    crossinline onNext: (T) -> Unit
): Disposable = applySchedulers().subscribe({
    onNext(it)
}, {
    onError(it)
}, {
    onComplete()
})

inline fun <T> Flowable<T>.subscribeSafe(
        crossinline onComplete: () -> Unit = {},
        crossinline onError: (Throwable) -> Unit = {},
        crossinline onNext: (T) -> Unit
): Disposable = applySchedulers().subscribe({
    onNext(it)
}, {
    onError(it)
}, {
    onComplete()
})

inline fun <T> Single<T>.subscribeSafe(
        crossinline onError: (Throwable) -> Unit = {},
        crossinline onNext: (T) -> Unit
): Disposable = applySchedulers().subscribe({
    onNext(it)
}, {
    onError(it)
})

inline fun <T> Maybe<T>.subscribeSafe(
        crossinline onComplete: () -> Unit = {},
        crossinline onError: (Throwable) -> Unit = {},
        crossinline onNext: (T) -> Unit
): Disposable = applySchedulers().subscribe({
    onNext(it)
}, {
    onError(it)
}, {
    onComplete()
})

/**
 * For Completable, the required trailing lambda is onComplete, so a call like subscribeSafe { ...
 * } handles completion.
 */
inline fun Completable.subscribeSafe(
        crossinline onError: (Throwable) -> Unit = {},
        crossinline onComplete: () -> Unit
): Disposable = applySchedulers().subscribe({
    onComplete()
}, {
    onError(it)
})

/**
 * Resolves the label string and, when colorRes is given, the color, then delegates to the String
 * overload; a null colorRes leaves the action text color unchanged.
 */
fun Snackbar.action(@StringRes actionRes: Int, @ColorRes colorRes: Int? = null, listener: (View) -> Unit) {
    action(view.resources.getString(actionRes), colorRes?.let { ContextCompat.getColor(view.context, it) }, listener)
}

fun Snackbar.action(action: String, @ColorInt textColor: Int? = null, listener: (View) -> Unit) {
    setAction(action) { listener(it) }
    if (textColor != null)
        setActionTextColor(textColor)
}

fun Snackbar.textColorRes(@ColorRes colorRes: Int) {
    textColor(context.getCompatColor(colorRes))
}

fun Snackbar.textColor(@ColorInt textColor: Int) {
    // Reaches into the Snackbar layout for the message view by the design library id
    // snackbar_text; this call throws if that id is absent from the layout.
    view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
}

/**
 * Both presets pass a fixed ARGB value to textColor.
 */
fun Snackbar.alert() = textColor(0xFFF44336.toInt())

fun Snackbar.success() = textColor(0xFF4CAF50.toInt())

/**
 * With a null focusView nothing gets focus and showSoftInput receives null; SHOW_FORCED asks the
 * input method to show even without an explicit user request.
 */
fun Activity.showKeyboard(focusView: View? = null) {
    focusView?.requestFocus()
    val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED)
}

fun Fragment.showKeyboard(focusView: View? = null) {
    activity?.showKeyboard(focusView)
}

/**
 * Does nothing when no view in the window has focus, since the window token is taken from the
 * focused view.
 */
fun Activity.hideKeyboard() {
    val view = this.currentFocus
    if (view != null) {
        val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/**
 * Runs the actions on a new transaction and commits it with commit(); the Fragment variant below
 * uses the child fragment manager.
 */
inline fun FragmentActivity.fragmentTransaction(crossinline actions: FragmentTransaction.() -> Unit) = supportFragmentManager.beginTransaction().apply(actions).commit()

inline fun Fragment.fragmentTransaction(crossinline actions: FragmentTransaction.() -> Unit) = childFragmentManager.beginTransaction().apply(actions).commit()

/**
 * From API 24 the first entry of the configuration locale list is used; older levels read the
 * single deprecated locale field.
 */
inline val Context.locale: Locale
    get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale

/**
 * Inflates with attachToParent false, so container only supplies layout parameters and the caller
 * adds the root view.
 */
inline fun <reified Binding : ViewDataBinding> Context.bind(layout: Int, container: ViewGroup?): Binding = DataBindingUtil.inflate<Binding>(LayoutInflater.from(this), layout, container, false)

inline fun <reified Binding : ViewDataBinding> View.findBinding(): Binding? = DataBindingUtil.findBinding(this)

fun Long.formatAsFullDate(): String = Date(this).formatAsFullDate()

fun Date.formatAsFullDate(): String = fullDateFormatter.format(this)

fun Long.formatAsDay(): String = Date(this).formatAsDay()

fun Date.formatAsDay(): String = dayFormatter.format(this)

fun Long.formatAsDayName(): String = Date(this).formatAsDayName()

fun Date.formatAsDayName(): String = dayNameFormatter.format(this)

fun Long.formatAsDate(): String = Date(this).formatAsDate()

fun Date.formatAsDate(): String = dateFormatter.format(this)

fun Long.formatAsTime(): String = Date(this).formatAsTime()

fun Long.formatAsDayMonth(): String = Date(this).formatAsDayMonth()

fun Date.formatAsTime(): String = timeFormatter.format(this)

fun Date.formatAsDayMonth(): String = dayMonthFormatter.format(this)

fun Long.formatAsPartialDate(): String = Date(this).formatAsPartialDate()

fun Date.formatAsPartialDate(): String = partialTimeFormatter.format(this)

inline val now: Long
    get() = System.currentTimeMillis()

inline val nano: Long
    get() = System.nanoTime()

/**
 * Mutates this calendar in place and returns it; dayEnd sets 23:59:59 with milliseconds 0.
 */
inline fun Calendar.dayStart(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

inline fun Calendar.dayEnd(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Takes the remainder modulo one day in epoch milliseconds and subtracts that remainder plus one
 * hour; for 90,000,000 (25 h) the remainder is 3,600,000, so the result is 90,000,000 - 7,200,000
 * = 82,800,000.
 */
inline fun Long.dayStart(): Long = this - (this % TimeUnit.DAYS.toMillis(1) + TimeUnit.HOURS.toMillis(1))

/**
 * One day after dayStart; dayRange below includes both ends.
 */
inline fun Long.dayEnd(): Long = dayStart() + TimeUnit.DAYS.toMillis(1)

inline val Long.dayRange: LongRange
    get() = (dayStart())..(dayEnd())

val dayLength = TimeUnit.DAYS.toSeconds(1)

/**
 * Whole hours and the leftover minutes are each rounded down: 5,400,000 ms gives "1h 30min",
 * 3,600,000 gives "1h", and 1,200,000 gives "20min".
 */
inline fun Long.toTime(): String = (this / TimeUnit.HOURS.toMillis(1)).let { hours ->
    val rem = (this / TimeUnit.MINUTES.toMillis(1)) % 60
    if (hours > 0) if (rem == 0L) String.format("%dh", hours) else String.format("%dh %dmin", hours, rem)
    else String.format("%dmin", rem)
}

/**
 * Uses the default time zone and the zero-based month, so month index 2 and day 5 add 205 to year
 * * 10000.
 */
inline fun Long.calcEpgStartDay(): Int = Calendar.getInstance().apply { timeInMillis = this@calcEpgStartDay }.let { it.get(Calendar.YEAR) * 10000 + it.get(Calendar.MONTH) * 100 + it.get(Calendar.DAY_OF_MONTH) }

/**
 * Encodes two-digit year * 1000000 + zero-based month * 10000 + day * 100 + hour / 2, which stays
 * within Int. The last part is 0..11, so hour 13 falls in window 6.
 */
inline fun Long.calcEpgStartTwoHourWindow(): Int = Calendar.getInstance(TimeZone.getTimeZone("UTC+1")).apply { timeInMillis = this@calcEpgStartTwoHourWindow }.let { it.get(Calendar.YEAR) % 2000 * 1000000 + it.get(Calendar.MONTH) * 10000 + it.get(Calendar.DAY_OF_MONTH) * 100 + it.get(Calendar.HOUR_OF_DAY) / 2 }

/**
 * Shifts the time two hours forward before encoding, which yields the following window; 23:00
 * rolls into window 0 of the next day.
 */
inline fun Long.calcEpgStartTwoHourWindowPlus1(): Int = Calendar.getInstance(TimeZone.getTimeZone("UTC+1")).apply { timeInMillis = this@calcEpgStartTwoHourWindowPlus1 + TimeUnit.HOURS.toMillis(2) }.let { it.get(Calendar.YEAR) % 2000 * 1000000 + it.get(Calendar.MONTH) * 10000 + it.get(Calendar.DAY_OF_MONTH) * 100 + it.get(Calendar.HOUR_OF_DAY) / 2 }

inline fun Int.toPixels(resources: Resources): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this@toPixels.toFloat(), resources.displayMetrics)

/**
 * Subtracts the default zone offset for this timestamp, and adjustOffsetReversed adds it back;
 * both use getOffset, so timestamps older than a year shift by the current offset.
 */
inline fun Long.adjustOffset(): Long = this - getOffset()

inline fun Long.adjustOffsetReversed(): Long = this + getOffset()

// Timestamps older than a year use the current offset instead of their own.
fun Long.getOffset(): Int = TimeZone.getDefault().let { if (this < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)) it.getOffset(System.currentTimeMillis()) else it.getOffset(this) }

/**
 * Clamps into the inclusive range: 15 bound to 0..10 gives 10, and -3 gives 0.
 */
inline fun Int.boundTo(range: IntRange): Int = when {
    this < range.start -> range.start
    this > range.endInclusive -> range.endInclusive
    else -> this
}

/**
 * The cast to the reified type throws ClassCastException when the view holds a different params
 * class; reassigning layoutParams makes the view request a new layout.
 */
inline fun <reified LayoutParams : ViewGroup.LayoutParams> View.editLayoutParams(editor: LayoutParams.() -> Unit) = (layoutParams as LayoutParams).apply(editor).let { layoutParams = it }

fun View.animation(transformations: ViewPropertyAnimator.() -> Unit) = animate().apply(transformations).start()

/**
 * Counts a view as visible only when VISIBLE and not fully transparent; the focusNext and
 * focusPrevious helpers use this to skip views.
 */
inline val View.isVisible: Boolean
    get() = visibility == View.VISIBLE && alpha > 0

/**
 * True when this group is focused, any nested group reports focus, or findFocus finds a focused
 * view inside.
 */
fun ViewGroup.hasChildFocus(): Boolean = isFocused || children.filterIsInstance<ViewGroup>().map { it.hasChildFocus() }.any { it } || findFocus() != null

/**
 * True when this group is selected, any nested group reports selection, or a direct child is
 * selected.
 */
fun ViewGroup.hasChildrenSelected(): Boolean = isSelected || children.filterIsInstance<ViewGroup>().map { it.hasChildrenSelected() }.any { it } || children.any { it.isSelected }

/**
 * Returns the first direct child whose hasFocus is true. Only when none has it does the recursive
 * search run, and then the group itself is returned if it has focus, otherwise whatever the search
 * found, possibly null.
 */
fun ViewGroup.fetchFocusedChild(): View? = children.find { it.hasFocus() } ?: children.filterIsInstance<ViewGroup>().mapNotNull { it.fetchFocusedChild() }.find { it.hasFocus() }.let { if (hasFocus()) this else it }

fun <T : View> View.id(@IdRes id: Int): T? = findViewById<T>(id)

/**
 * The callback runs on the first global layout pass and the listener then removes itself, so it
 * fires once; the removal call depends on the API level.
 */
inline fun <V: View> V.setOnLayoutReadyListener(crossinline callback: V.() -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        callback()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) viewTreeObserver.removeOnGlobalLayoutListener(this)
        else viewTreeObserver.removeGlobalOnLayoutListener(this)
    }
})

/**
 * Turns off focusability on every descendant but not on this group itself.
 */
fun ViewGroup.unfocusViewsRecursively() {
    val children = children
    children.forEach { it.isFocusable = false }
    children.filterIsInstance<ViewGroup>().forEach { it.unfocusViewsRecursively() }
}

/**
 * Builds a new list on each access, so later child changes do not affect a list already taken.
 */
inline val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

inline val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

inline fun ViewGroup.focusNext() {
    // With no focused child the index is -1, so the first candidate gets focus; when the last
    // candidate is focused nothing happens.
    val children = children.filter { it.isVisible && it.isFocusable }.toList()
    val index = children.indexOfFirst { it.isFocused }
    children.getOrNull(index + 1)?.requestFocus()
}

inline fun ViewGroup.focusPrevious() {
    val children = children.filter { it.isVisible && it.isFocusable }.toList()
    val index = children.indexOfFirst { it.isFocused }
    // With no focused child the index is treated as 1, giving the first candidate; when the first
    // candidate is focused the index -1 yields null and nothing happens.
    children.getOrNull((if (index == -1) 1 else index) - 1)?.requestFocus()
}

/**
 * For an empty list this is 0..-1, an empty range.
 */
inline val List<*>.bounds: IntRange
    get() = 0..(size - 1)

/**
 * Invokes the callback once on the current list before registering, then again after every kind of
 * change; the positions and counts of the change are ignored.
 */
fun <T> ObservableList<T>.addOnListChangedCallback(callback: ObservableList<T>.() -> Unit) {
    callback()
    addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) = changed(sender)
        override fun onChanged(sender: ObservableList<T>?) = changed(sender)
        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) = changed(sender)
        override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) = changed(sender)
        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) = changed(sender)
        private fun changed(changedList: ObservableList<T>?) {
            if (changedList != null)
                callback(changedList)
        }
    })
}

/**
 * Runs the callback for every property id. With removeAfterChanged it unregisters after the first
 * change, and with fireUponSetting it also runs once right after registration, on the caller's
 * thread.
 */
fun <T : BaseObservable> T.addOnPropertyChangedCallback(removeAfterChanged: Boolean = false, fireUponSetting: Boolean = false, callback: T.() -> Unit) {
    addOnPropertyChangedCallback(object : android.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
            callback(this@addOnPropertyChangedCallback)
            if (removeAfterChanged)
                this@addOnPropertyChangedCallback.removeOnPropertyChangedCallback(this)
        }
    })
    if (fireUponSetting) callback()
}

/**
 * Registers the given callback and, when fireUponSetting is true, invokes it immediately with this
 * object as sender and property id 0.
 */
fun <T : BaseObservable> T.addOnPropertyChangedCallback(fireUponSetting: Boolean = false, callback: android.databinding.Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback).apply {
    if (fireUponSetting) callback.onPropertyChanged(this@addOnPropertyChangedCallback, 0)
}

/**
 * Wraps the lambdas in a TextWatcher; only onChanged is required, the other two default to doing
 * nothing.
 */
inline fun <T : TextView> T.addTextChangedListener(
    crossinline afterChanged: (Editable?) -> Unit = {},
    crossinline beforeChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    crossinline onChanged: (CharSequence?, Int, Int, Int) -> Unit
) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) = afterChanged(s)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = beforeChanged(s, start, count, after)
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s, start, before, count)
})

/**
 * toList takes every format of each selection's track group, so these getters return the first
 * matching format among all of those groups.
 */
inline val TrackSelectionArray.selectedSound: Format?
    get() = this.toList().find { it.isSound }

inline val TrackSelectionArray.selectedVideo: Format?
    get() = this.toList().find { it.isVideo }

inline val TrackSelectionArray.selectedCC: Format?
    get() = this.toList().find { it.isCC }

inline val TrackSelectionArray.selectedSubtitle: Format?
    get() = this.toList().find { it.isSubtitle }

inline val Format.isSound: Boolean
    get() = sampleMimeType?.contains("audio", ignoreCase = true) == true

/**
 * Matches only MIME types containing "cea-608", compared without regard to case.
 */
inline val Format.isCC: Boolean
    get() = sampleMimeType?.contains("cea-608", ignoreCase = true) == true

inline val Format.isVideo: Boolean
    get() = sampleMimeType?.contains("video", ignoreCase = true) == true

// "???" is a placeholder pattern that no known MIME type contains.
inline val Format.isSubtitle: Boolean
    get() = sampleMimeType?.contains("???", ignoreCase = true) == true

/**
 * Null selections are skipped and a null array gives an empty list.
 */
fun TrackSelectionArray?.toList(): List<Format> =
    this?.let { array ->
        (0 until array.length)
            .mapNotNull { array.get(it) }
            .map { it.trackGroup.toList() }
            .flatten()
    } ?: listOf()

fun TrackGroupArray?.toList(): List<TrackGroup> =
    this?.let { array ->
        (0 until array.length).map { array.get(it) }
    } ?: listOf()

fun TrackGroup?.toList(): List<Format> =
    this?.let { group ->
        (0 until group.length).map { group.getFormat(it) }
    } ?: listOf()

/**
 * Uppercases only the first character with the default locale: "abc" becomes "Abc", and null or
 * empty gives "".
 */
fun String?.capFirst(): String = if (this == null || isEmpty()) "" else StringBuilder().apply { append(this@capFirst.substring(0, 1).toUpperCase());append(this@capFirst.substring(1)) }.toString()

fun CharSequence?.capFirst(): CharSequence = if (this == null || isEmpty()) "" else StringBuilder().apply { append(this@capFirst.subSequence(0, 1).toString().toUpperCase());append(this@capFirst.subSequence(1, this@capFirst.length).toString()) }.toString()

/**
 * Converts dp to pixels as a float, the same computation as toPixels.
 */
inline fun Int.toPx(resources: Resources): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics)

/**
 * A missing resource gives Color.TRANSPARENT instead of throwing; getCompatDrawable below gives
 * null in that case.
 */
inline fun Context.getCompatColor(@ColorRes colorRes: Int): Int = try {
    ContextCompat.getColor(this, colorRes)
} catch (e: Resources.NotFoundException) {
    Color.TRANSPARENT
}

inline fun Context.getCompatDrawable(@DrawableRes drawable: Int): Drawable? = try {
    AppCompatResources.getDrawable(this, drawable)
} catch (e: Resources.NotFoundException) {
    null
}

inline fun Context.getCompatColorStateList(@ColorRes colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(this, colorRes)

inline fun Context.getDimension(@DimenRes dimen: Int) = resources.getDimension(dimen)

/**
 * Runs block for its side effects and returns the receiver unchanged.
 */
inline fun <T> T.block(block: () -> Unit): T = this.apply { block() }

inline val KeyEvent.isSupportedAction: Boolean
    get() = when (keyCode) {
        // Accepts the D-pad keys, both rows of digit keys, center, enter, menu and the four
        // colored program keys; every other key code gives false.
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_NUMPAD_0,
        KeyEvent.KEYCODE_NUMPAD_1,
        KeyEvent.KEYCODE_NUMPAD_2,
        KeyEvent.KEYCODE_NUMPAD_3,
        KeyEvent.KEYCODE_NUMPAD_4,
        KeyEvent.KEYCODE_NUMPAD_5,
        KeyEvent.KEYCODE_NUMPAD_6,
        KeyEvent.KEYCODE_NUMPAD_7,
        KeyEvent.KEYCODE_NUMPAD_8,
        KeyEvent.KEYCODE_NUMPAD_9,
        KeyEvent.KEYCODE_0,
        KeyEvent.KEYCODE_1,
        KeyEvent.KEYCODE_2,
        KeyEvent.KEYCODE_3,
        KeyEvent.KEYCODE_4,
        KeyEvent.KEYCODE_5,
        KeyEvent.KEYCODE_6,
        KeyEvent.KEYCODE_7,
        KeyEvent.KEYCODE_8,
        KeyEvent.KEYCODE_9,
        KeyEvent.KEYCODE_DPAD_CENTER,
        KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_PROG_RED,
        KeyEvent.KEYCODE_PROG_GREEN,
        KeyEvent.KEYCODE_PROG_YELLOW,
        KeyEvent.KEYCODE_PROG_BLUE -> true
        else -> false
    }

/**
 * True only when the URL path equals one of the two listed API paths; a null path gives false, and
 * config is not read.
 */
inline fun HttpUrl.isSupported(config: Config): Boolean = url().path?.let { it == "/api/device/checkDeviceTokenValidity/" || it == "/api/device/logDeviceStart/" } ?: false

/**
 * This overload evaluates the fallback lazily, while the next one takes an already computed value.
 */
inline infix fun <T> T?.or(or: () -> T): T = this ?: or()

inline infix fun <T> T?.or(or: T): T = this ?: or

/**
 * Runs body inline only on API 23 or later when already on the main looper; otherwise it is posted
 * to the main looper to run after 1000 ms. onLooper does the same for any given looper.
 */
inline fun ui(crossinline body: () -> Unit) {
    val looper = Looper.getMainLooper()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && looper.isCurrentThread) {
        body()
    } else {
        Handler(looper).postDelayed(Runnable { body() }, 1000)
    }
}

inline fun onLooper(looper: Looper, crossinline body: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && looper.isCurrentThread) {
        body()
    } else {
        Handler(looper).postDelayed(Runnable { body() }, 1000)
    }
}

inline val WifiManager.parsedIp: String
    get() = with(connectionInfo.ipAddress) { String.format("%d.%d.%d.%d", this and 0xff, this shr 8 and 0xff, this shr 16 and 0xff, this shr 24 and 0xff) }

inline val View.parentView: ViewGroup?
    get() = parent as? ViewGroup

/**
 * Appends to this builder, turning null into an empty string, and returns Unit, so sb + x mutates
 * sb instead of producing a new value.
 */
operator fun StringBuilder.plus(other: CharSequence?) = append(other.or("")).let { Unit }

operator fun StringBuilder.plusAssign(other: CharSequence?) {
    append(other.or(""))
}

/**
 * Runs body on the styled attributes and recycles the TypedArray in finally, so it is recycled
 * even when body throws.
 */
fun AttributeSet.fetch(context: Context, styleableRes: IntArray, body: TypedArray.() -> Unit) = context.theme.obtainStyledAttributes(this, styleableRes, 0, 0).run {
    try {
        body()
    } finally {
        recycle()
    }
}

inline val Int.ratingTint: Int
    get() = when {
        this in 66..100 -> tv.melnolia.common.R.color.colorRating66
        this in 33..65 -> tv.melnolia.common.R.color.colorRating33
        else -> tv.melnolia.common.R.color.colorRating
    }

/**
 *
 * -- Measurement helper --
 *
 */
fun <T> Single<T>.measure(tag: String) = this.run {
    // One start variable serves every subscription of the returned chain, so overlapping
    // subscriptions overwrite each other's start; timings are logged only on success, so errors
    // and an empty Maybe produce no log.
    var start = -1L
    doOnSubscribe { start = nano }.doOnSuccess { Log.w("MEASURE", "$tag >> took ${nano - start} ns") }
}

fun <T> Flowable<T>.measure(tag: String) = this.run {
    var start = -1L
    // Each item logs the time elapsed since subscription, not since the previous item, and
    // completion logs the total.
    doOnSubscribe { start = nano }.doOnNext { Log.w("MEASURE", "$tag (item) >> took ${nano - start} ns") }.doOnComplete { Log.w("MEASURE", "$tag >> took ${nano - start} ns") }
}

fun <T> Maybe<T>.measure(tag: String) = this.run {
    var start = -1L
    doOnSubscribe { start = nano }.doOnSuccess { Log.w("MEASURE", "$tag >> took ${nano - start} ns") }
}

fun <T> Observable<T>.measure(tag: String) = this.run {
    var start = -1L
    // doOnTerminate fires on both completion and error, so failed runs are timed as well.
    doOnSubscribe { start = nano }.doOnTerminate { Log.w("MEASURE", "$tag >> took ${nano - start} ns") }
}

fun Completable.measure(tag: String) = this.run {
    var start = -1L
    doOnSubscribe { start = nano }.doOnComplete { Log.w("MEASURE", "$tag >> took ${nano - start} ns") }
}

/**
 * Converts using the display metrics of Config.context's resources and rounds to the nearest
 * integer; dp below does the same for density-independent pixels.
 */
inline val Int.sp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Config.context.resources.displayMetrics).roundToInt()

inline val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Config.context.resources.displayMetrics).roundToInt()

fun Int.isOneOf(list: List<Int>) = list.any { it == this }

/**
 * Treats the string as a URI and builds an HLS source that loads through the given data source
 * factory.
 */
fun String.toMediaSource(factory: DataSource.Factory): HlsMediaSource = HlsMediaSource.Factory(factory).createMediaSource(Uri.parse(this))

fun buildMetadata() = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC).apply {
    putString(MediaMetadata.KEY_TITLE, "Quasar Play")
}

/**
 * Uses the string as the Cast content id with a buffered stream type, a fixed content type and the
 * generic metadata from buildMetadata.
 */
fun String.toMediaQueueItem(): MediaQueueItem = MediaInfo.Builder(this)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("video/x-unknown")
        .setMetadata(buildMetadata())
        .build().let { MediaQueueItem.Builder(it).build() }

/**
 * Returns the value unchanged, treating it as already in pixels.
 */
inline val Int.px: Int
    get() = this
