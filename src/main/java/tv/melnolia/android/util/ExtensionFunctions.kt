/*
 * Moves a LoadingViewModel through its loading, failed and loaded states from Rx streams, answers
 * orientation and tablet questions using the R.bool.isTablet resource, and adds RecyclerView and
 * fragment shortcuts and YouTube id extraction. The orientation checks build on one another.
 * youtubeId strips the host first and then tries its id patterns in order.
 */
package tv.melnolia.android.util

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.LoadingViewModel
import java.util.regex.Pattern

/**
 * Each applyViewModel only attaches side effects and returns a new stream, so the returned stream
 * is the one that must be subscribed. setLoaded fires when the stream completes, not for each
 * item, so a stream that never completes stays loading.
 */
fun <T> Observable<T>.applyViewModel(viewModel: LoadingViewModel) =
        doOnSubscribe {
            viewModel.setLoading()
        }
                .doOnError {
                    viewModel.setLoadingFailed()
                }
                .doOnComplete {
                    viewModel.setLoaded()
                }

fun <T> Flowable<T>.applyViewModel(viewModel: LoadingViewModel) =
        doOnSubscribe {
            viewModel.setLoading()
        }
                .doOnError {
                    viewModel.setLoadingFailed()
                }
                .doOnComplete {
                    viewModel.setLoaded()
                }

fun <T> Single<T>.applyViewModel(viewModel: LoadingViewModel) =
        doOnSubscribe {
            viewModel.setLoading()
        }
                .doOnError {
                    viewModel.setLoadingFailed()
                }
                .doOnSuccess {
                    viewModel.setLoaded()
                }

/**
 * A Maybe ends either with a success or with an empty completion, so both paths call setLoaded.
 */
fun <T> Maybe<T>.applyViewModel(viewModel: LoadingViewModel) =
        doOnSubscribe {
            viewModel.setLoading()
        }
                .doOnError {
                    viewModel.setLoadingFailed()
                }
                .doOnSuccess {
                    viewModel.setLoaded()
                }
                .doOnComplete {
                    viewModel.setLoaded()
                }

fun Completable.applyViewModel(viewModel: LoadingViewModel) =
        doOnSubscribe {
            viewModel.setLoading()
        }
                .doOnError {
                    viewModel.setLoadingFailed()
                }
                .doOnComplete {
                    viewModel.setLoaded()
                }

val Configuration.isPortrait: Boolean
    get() = orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * True only on a portrait non-tablet device, so a tablet held upright gives false here, while
 * isReallyPortrait checks orientation alone.
 */
val Activity.isPortrait: Boolean
    get() = resources.configuration.isPortrait && !resources.isTablet

val Activity.isReallyPortrait: Boolean
    get() = resources.configuration.isPortrait

val Fragment.isPortrait: Boolean
    get() = activity?.isPortrait == true && activity?.isTablet() != true

val Fragment.isReallyPortrait: Boolean
    get() = activity?.isReallyPortrait == true

val Resources.isTablet
    get() = getBoolean(R.bool.isTablet)

/**
 * Activity.isPortrait is already false on tablets, so this comes down to resources.isTablet: a
 * tablet in portrait gives true && !false = true, and a phone gives false.
 */
fun Activity.isTablet() = resources.isTablet && !isPortrait

fun Fragment.isTablet() = resources.isTablet && !isPortrait

/**
 * Throws if the layout manager is not a LinearLayoutManager, and returns RecyclerView.NO_POSITION
 * when no item is completely visible.
 */
fun RecyclerView.findFirstVisibleChildPosition() =
    (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

/**
 * onScrollStateChanged defaults to a no-op so callers can pass only a trailing onScrolled lambda,
 * and each call adds one more listener.
 */
fun RecyclerView.addOnScrollListener(onScrollStateChanged: (RecyclerView, Int) -> Unit = { _, _ -> }, onScrolled: (RecyclerView, Int, Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled.invoke(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged.invoke(recyclerView, newState)
        }
    })
}

/**
 * Returns the fragment itself so the call can be chained onto construction, as in
 * SomeFragment().retain().
 */
fun <Frag: Fragment> Frag.retain(retain: Boolean = true): Frag {
    setRetainInstance(retain)
    return this
}

private val videoIdRegex = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)")

private val youTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"

val String.youtubeId: String?
    get() {
        val strippedYoutubeLink = stripYoutubeLink(this)
        for (regex in videoIdRegex) {
            val compiledPattern = Pattern.compile(regex)
            val matcher = compiledPattern.matcher(strippedYoutubeLink)

            if (matcher.find()) {
                return matcher.group(1)
            }
        }
        return null
    }

// Removes the YouTube host prefix so the id patterns only see the path part.
private fun stripYoutubeLink(link: String): String {
    val p = Pattern.compile(youTubeUrlRegEx)
    val m = p.matcher(link)
    var result = link
    if (m.find()) {
        result = result.replace(m.group(), "")
    }
    return result
}
