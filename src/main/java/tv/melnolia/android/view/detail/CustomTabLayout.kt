package tv.melnolia.android.view.detail

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet

/**
 * The tab row of the detail screen (fragment_detail's detail_tab). DetailFragment sets it up with
 * the detail pager, and DetailPresenter makes it re-measure after the player size changed.
 */
class CustomTabLayout : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
