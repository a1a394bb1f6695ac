package tv.melnolia.common.view.epg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import tv.melnolia.common.view.epg.EpgInterface.ScrollListener

/**
 * Vertical counterpart of MyHorizontalScrollView with an optional scroll lock. The overscroll
 * effect is turned off.
 */
class MyVerticalScrollView : ScrollView {
    private var syncScrollView: MyVerticalScrollView? = null
    private var ignoreFling: Boolean = false
    private var ignoreScrollChanges: Boolean = false
    private var ignoreTouchEvent: Boolean = false
    private var currentScrollY: Int = 0

    private var listener: ScrollListener? = null
    var scrollingLocked: Boolean = false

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
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun computeScroll() {
        ignoreScrollChanges = true
        super.computeScroll()
        ignoreScrollChanges = false
    }

    override fun onScrollChanged(gScrollX: Int, gScrollY: Int, gOldScrollX: Int, gOldScrollY: Int) {
        super.onScrollChanged(gScrollX, gScrollY, gOldScrollX, gOldScrollY)

        // Values written through setScrollY, including those from the paired view, are not
        // mirrored back.
        if (!ignoreScrollChanges && gScrollY != currentScrollY) {
            syncScrollView?.scrollY = gScrollY
        }

        listener?.onScroll(this)
    }

    override fun fling(velocityY: Int) {
        if (!ignoreFling) {
            ignoreFling = true
            syncScrollView?.fling(velocityY)
            super.fling(velocityY)
            ignoreFling = false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While locked, ACTION_DOWN is refused so no new gesture starts here. Other actions still
        // reach super, so a gesture already under way can finish.
        if (!scrollingLocked || ev.action and MotionEvent.ACTION_MASK != MotionEvent.ACTION_DOWN) {
            if (!ignoreTouchEvent) {
                ignoreTouchEvent = true

                if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                    // Only the down is forwarded; after that the paired view follows through
                    // mirrored scroll positions and flings.
                    syncScrollView?.onTouchEvent(ev)
                }

                val ret = super.onTouchEvent(ev)

                ignoreTouchEvent = false
                return ret
            }
        }

        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While locked, touches are never intercepted, so children keep receiving them.
        if (scrollingLocked) {
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun setScrollY(value: Int) {
        currentScrollY = value
        super.setScrollY(value)
    }

    fun setSyncScrollView(gSyncWith: MyVerticalScrollView) {
        if (gSyncWith != syncScrollView) {
            syncScrollView = gSyncWith
            syncScrollView?.setSyncScrollView(this)
        }
    }

    fun setScrollListener(listener: ScrollListener) {
        this.listener = listener
    }
}
