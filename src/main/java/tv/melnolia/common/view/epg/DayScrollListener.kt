package tv.melnolia.common.view.epg

/**
 * Told when scrolling to a time moves the epg out of the shown day.
 */
interface DayScrollListener {
    fun onPreviousDaySelected()
    fun onNextDaySelected()
}

/**
 * Builder for [EpgView.setDayScrollListener]; a callback that is not given does nothing.
 */
class DayScrollListenerDSL : DayScrollListener {
    private var previousDay: () -> Unit = {}
    private var nextDay: () -> Unit = {}

    fun onPreviousDaySelected(body: () -> Unit) {
        previousDay = body
    }

    fun onNextDaySelected(body: () -> Unit) {
        nextDay = body
    }

    override fun onPreviousDaySelected() = previousDay()

    override fun onNextDaySelected() = nextDay()
}
