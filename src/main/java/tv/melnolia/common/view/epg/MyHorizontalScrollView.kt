/*
 * Horizontal scroll view that can be paired with another instance so that scroll positions, flings
 * and touch-down events are mirrored between the two. It also reports an end-of-scroll event and a
 * one-shot overscroll gesture at either edge. setSyncScrollView links both views to each other.
 * The ignore* flags stop a mirrored call from bouncing back into the view that started it. During
 * a fling, computeScroll samples speed on every animation frame and keeps postponing scrollEnd
 * until movement slows down. A touch release that starts no fling runs scrollEnd at once.
 */
package tv.melnolia.common.view.epg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import tv.melnolia.common.util.toPx
import tv.melnolia.common.view.epg.EpgInterface.OverScrollListener
import tv.melnolia.common.view.epg.EpgInterface.ScrollEndListener
import tv.melnolia.common.view.epg.EpgInterface.ScrollListener

class MyHorizontalScrollView : HorizontalScrollView {

    /**
     * Drag distance in pixels past an edge that counts as overscroll. It is lazy because it needs
     * resources.
     */
    private val OVERSCROLL_SIZE: Float by lazy {
        70.toPx(resources)
    }

    /**
     * -1 means the current gesture has no baseline yet. The baseline is taken at the first MOVE,
     * not at DOWN, and is cleared on UP or CANCEL.
     */
    private var lastFingerDownX = -1
    /**
     * Limits overscroll callbacks to one per gesture.
     */
    private var overscrollFired = false

    private var syncScrollView: MyHorizontalScrollView? = null
    /**
     * True only inside computeScroll, so scroll changes driven by the fling animation are not
     * pushed to the paired view, which runs its own fling.
     */
    private var ignoreScrollChanges: Boolean = false
    private var ignoreFling: Boolean = false
    private var ignoreTouchEvent: Boolean = false

    private var scrollListener: ScrollListener? = null
    private var scrollEndListener: ScrollEndListener? = null
    var overscrollListener: OverScrollListener? = null

    /**
     * Last value given to setScrollX. onScrollChanged compares against it to avoid echoing a
     * position that was just mirrored in.
     */
    var scrollXWithOverScroll: Int = 0
        private set

    private var isFling: Boolean = false
    private var lastScrollTime: Long = 0
    private var lastScrollX: Int = 0

    /**
     * Assumes a first child exists. For example, a child 3000 px wide in a 1000 px view gives
     * 2000.
     */
    val maxScroll: Int
        get() = getChildAt(0).width - width

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {

    }

    override fun computeScroll() {
        ignoreScrollChanges = true
        super.computeScroll()

        if (isFling) {
            val currentScrollX = scrollX
            val currentTime = System.currentTimeMillis()

            val velocity = computeVelocity(lastScrollTime, lastScrollX, currentTime, currentScrollX)

            removeCallbacks(scrollEnd)

            // Velocity is in px per ms. Above 0.1, or -1 (no movement or no elapsed time), the end
            // check is pushed back 100 ms. From 0 to 0.1 the fling ends now; for example, 5 px in
            // 100 ms gives 0.05.
            if (velocity > 0.1 || velocity < 0) {
                postDelayed(scrollEnd, 100)
            } else {
                scrollEnd.run()
            }

            // On -1 the old baseline is kept, so the next sample spans a longer interval.
            if (velocity >= 0) {
                lastScrollX = currentScrollX
                lastScrollTime = System.currentTimeMillis()
            }
        }

        ignoreScrollChanges = false
    }

    /**
     * This is removed and reposted on every fling frame, so it only fires 100 ms after the last
     * frame that still moved fast.
     */
    private val scrollEnd = Runnable {
        scrollEndListener?.scrollEnd()
        isFling = false
    }

    override fun onScrollChanged(gScrollX: Int, gScrollY: Int, gOldScrollX: Int, gOldScrollY: Int) {
        super.onScrollChanged(gScrollX, gScrollY, gOldScrollX, gOldScrollY)

        // Only user-driven changes that did not come from setScrollX are mirrored.
        if (!ignoreScrollChanges && gScrollX != scrollXWithOverScroll) {
            syncScrollView?.scrollX = gScrollX
        }

        scrollListener?.onScroll(this)
    }

    // Returns -1 when there was no movement or no elapsed time
    private fun computeVelocity(prevTime: Long, prevX: Int, time: Long, x: Int): Float {
        val dist = Math.abs(prevX - x).toFloat()
        val time = Math.abs(prevTime - time).toFloat()

        return when {
            (dist == 0f || time == 0f) -> -1f
            else -> dist / time
        }
    }

    override fun fling(velocityY: Int) {
        // The paired view's fling calls back here while ignoreFling is true, so the callback
        // returns without flinging twice.
        if (!ignoreFling) {
            ignoreFling = true
            syncScrollView?.fling(velocityY)
            super.fling(velocityY)
            isFling = true
            lastScrollTime = System.currentTimeMillis()
            lastScrollX = scrollX
            ignoreFling = false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A DOWN sent to the paired view re-enters here while the flag is set and gets false.
        if (!ignoreTouchEvent) {
            ignoreTouchEvent = true

            val actionMasked = ev.action and MotionEvent.ACTION_MASK

            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> syncScrollView?.onTouchEvent(ev)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    lastFingerDownX = -1
                    overscrollFired = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!overscrollFired) {
                        if (lastFingerDownX < 0) {
                            lastFingerDownX = ev.x.toInt()
                        }

                        val currentX = ev.x.toInt()

                        val xDistance = currentX - lastFingerDownX

                        // At the left edge, dragging right past the threshold fires left
                        // overscroll. At the right edge, dragging left past it fires right
                        // overscroll.
                        if (scrollX == 0) {
                            if (xDistance > OVERSCROLL_SIZE) {
                                overscrollListener?.onOverScrollLeft()
                                overscrollFired = true
                            }
                        } else if (scrollX == maxScroll && xDistance < -OVERSCROLL_SIZE)  {
                            overscrollListener?.onOverScrollRight()
                            overscrollFired = true
                        }
                    }
                }
            }

            val ret = super.onTouchEvent(ev)

            ignoreTouchEvent = false

            // isFling is read after super, which may have started a fling. With no fling, the
            // scroll ends now; otherwise the velocity baseline restarts from this point.
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                if (!isFling) {
                    scrollEnd.run()
                } else {
                    lastScrollTime = System.currentTimeMillis()
                    lastScrollX = scrollX
                }
            }

            return ret
        }

        return false
    }

    override fun setScrollX(value: Int) {
        scrollXWithOverScroll = value
        super.setScrollX(value)
    }

    /**
     * The inequality check ends the mutual call: the second view calls back, finds the link
     * already set, and stops.
     */
    fun setSyncScrollView(gSyncWith: MyHorizontalScrollView) {
        if (gSyncWith != syncScrollView) {
            syncScrollView = gSyncWith
            syncScrollView?.setSyncScrollView(this)
        }
    }

    fun setScrollListener(listener: ScrollListener) {
        scrollListener = listener
    }

    fun setScrollEndListener(endListener: ScrollEndListener) {
        scrollEndListener = endListener
    }

    /**
     * Adapts a lambda to ScrollEndListener.
     */
    fun setScrollEndListener(listener: () -> Unit) {
        setScrollEndListener(object : ScrollEndListener {
            override fun scrollEnd() {
                listener()
            }
        })
    }

}
