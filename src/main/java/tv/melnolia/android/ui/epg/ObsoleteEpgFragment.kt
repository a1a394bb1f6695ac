/*
 * Shows a programme guide grid with a horizontal day calendar and, on phones, a ViewPager detail
 * strip that opens under a tapped channel line. openDetail loads every programme of the tapped
 * channel into the view model and the pager, scrolls the grid to that line and animates the pager
 * height from 0 to pagerHeight while shifting the lines below; closeDetail runs the same animation
 * in reverse. openedLine and the two animation flags are the shared state: openedLine is set only
 * when the open animation ends, and both methods return early while either animation runs. While
 * the pager scrolls, the grid's horizontal scroll follows the current programme, and paging past
 * the shown day's programmes asks CalendarManager to change day. On tablets a tap opens the player
 * or a detail screen instead, and grid scroll state is saved to Config on pause and restored on
 * resume.
 */
package tv.melnolia.android.ui.epg

import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.text.format.DateUtils
import android.view.View
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentEpgObsoleteBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.EpgDetailRVItem
import tv.melnolia.android.util.KValueAnimator
import tv.melnolia.android.view.epg.CalendarManager
import tv.melnolia.common.data.repository.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.or
import tv.melnolia.common.util.setOnLayoutReadyListener
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toPx
import tv.melnolia.common.view.epg.EpgView
import tv.melnolia.common.view.epg.OverscrollDirection

@RequiresPresenter(ObsoleteEpgPresenter::class)
class ObsoleteEpgFragment : BaseFragment<ObsoleteEpgPresenter, FragmentEpgObsoleteBinding>() {
    @Inject
    lateinit var config: Config

    @Inject
    lateinit var epgRepo: EpgRepository

    /**
     * Converts the parent's first visible child index into a pixel yScroll in onResume.
     */
    private val lineHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.epg_grid_height) }
    /**
     * Fully open height of the detail pager; also the divisor that turns the current pager height
     * into the overlay alpha.
     */
    private val pagerHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.epg_detail_pager_height) }
    /**
     * Grid line whose detail is open, or -1 when closed; it is set at the end of the open
     * animation and reset at the end of the close animation.
     */
    private var openedLine = -1
    private var openDetailAnimationInProgress = false
    private var closeDetailAnimationInProgress = false
    /**
     * Programmes loaded for the opened channel, the same list given to the view model items, so
     * its indices match pager positions.
     */
    private var pagerItems: List<EpgDetailRVItem>? = null
    /**
     * Last position handled by onPageSelected, so a day switch is not repeated for the same page.
     */
    private var lastPageScrolledPosition = -1

    private val isTablet: Boolean
        get() = config.isTablet

    val currentItem: Int
        get() = binding.epgDetailViewpager.currentItem

    /**
     * Day shown by the presenter's adapter; updateViewPosition uses it to decide whether to scroll
     * to the current time.
     */
    private val date: Calendar
        get() = presenter.viewModel.adapter.date

    private val epgVH: EpgView.ViewHolder
        get() = binding.epgView.viewHolder

    /**
     * True only after the open animation has finished, not while it runs.
     */
    private val isDetailOpened: Boolean
        get() = openedLine >= 0

    private val calendarManager: CalendarManager by lazy { CalendarManager(presenter, config) }

    override fun onCreateLayout(): Int = R.layout.fragment_epg_obsolete

    override fun FragmentEpgObsoleteBinding.initialize() {
        with(binding.epgCalendarScrollview) {
            layoutManager = LinearLayoutManager(this@ObsoleteEpgFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // The snap helper makes the calendar stop on the nearest day item after a fling.
        LinearSnapHelper().attachToRecyclerView(binding.epgCalendarScrollview)

        with(binding.epgView) {
            adapter = this@ObsoleteEpgFragment.presenter.viewModel.adapter
        }


        with(binding.epgDetailViewpager) {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Maps pager progress onto the grid: xScroll is the left edge of the paged
                // programme's cell plus its width times the offset, e.g. left 400, right 600,
                // offset 0.25 gives 400 + 50 = 450.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val items = pagerItems?.get(position) ?: return

                    // getOrNull returns null when openedLine is -1, so nothing moves while no
                    // detail is open.
                    val viewHolder = epgVH.epg.lines.getOrNull(openedLine) ?: return
                    val selectedChannelLine = this@ObsoleteEpgFragment.presenter.data.values.toList().getOrNull(openedLine) ?: return

                    // Programmes from another day have no cell in this line, so the grid is only
                    // scrolled for programmes of the shown day.
                    val lastIndexOf = selectedChannelLine.lastIndexOf(items.item)
                    if (lastIndexOf > -1) {
                        val selectedLine = viewHolder[lastIndexOf]
                        val delta = selectedLine.right - selectedLine.left


                        val addition = (delta * positionOffset).roundToInt()
                        this@ObsoleteEpgFragment.binding.epgView.xScroll = selectedLine.left + addition
                    }
                }

                // Updates the play arrow for the new page, then checks whether the page just left
                // the shown day's programmes on either side.
                override fun onPageSelected(position: Int) {
                    val selectedChannel = this@ObsoleteEpgFragment.presenter.data.keys.toList().getOrNull(openedLine) ?: return
                    pagerItems?.let { pagerItems ->
                        val items = pagerItems[position]

                        this@ObsoleteEpgFragment.onPageSelected(selectedChannel, items.item)

                        epgVH.epg.lines.getOrNull(openedLine) ?: return
                        val selectedChannelLine = this@ObsoleteEpgFragment.presenter.data.values.toList().getOrNull(openedLine) ?: return

                        // Paging past the items of the shown day switches the calendar to the neighbouring day
                        if (selectedChannelLine.lastIndexOf(items.item) == -1
                                && lastPageScrolledPosition != position) {
                            // The loop finds the pager indices of the day's first and last
                            // programme and stops at the last, which comes after the first.
                            val lastEpg = selectedChannelLine[selectedChannelLine.size - 1]
                            val firstEpg = selectedChannelLine[0]
                            var firstIndex = -1
                            var lastIndex = -1
                            for (i in pagerItems.indices) {
                                if (firstEpg.id == pagerItems[i].item.id) firstIndex = i
                                if (lastEpg.id == pagerItems[i].item.id) {
                                    lastIndex = i
                                    break
                                }
                            }

                            // E.g. if the day's programmes sit at pager positions 10..20,
                            // selecting 21 moves the calendar to the next day and selecting 9 to
                            // the previous one; a jump to 25 changes nothing.
                            if (lastIndex + 1 < pagerItems.size && items.item.id == pagerItems[lastIndex + 1].item.id) {
                                this@ObsoleteEpgFragment.presenter.dontCloseDetail = true
                                calendarManager.onOverScrollRight()
                            } else if (firstIndex - 1 > -1 && items.item.id == pagerItems[firstIndex - 1].item.id) {
                                this@ObsoleteEpgFragment.presenter.dontCloseDetail = true
                                calendarManager.onOverScrollLeft()
                            }
                        }
                    }

                    // Recorded even when no pager items are loaded.
                    lastPageScrolledPosition = position
                }
            })
        }

        // The overlay starts invisible, its alpha follows the pager height during animations, and
        // any touch on it closes the detail and consumes the event.
        with (binding.epgDetailOverlay) {
            visibility = View.INVISIBLE

            setOnTouchListener { _, _ ->
                closeDetail(binding)
                true
            }
        }

        // Each layout initialization starts with no detail open.
        openedLine = -1

        calendarManager.showCalendar()

        // Horizontal overscroll at the grid edges is passed to calendarManager.
        binding.epgView.epgHorizontalScroll.overscrollListener = calendarManager
    }


    override fun onResume() {
        super.onResume()
        // The flag is cleared right after resetChannels so the reset happens once; otherwise the
        // calendar is restored and the grid scrolled to the parent's first visible line, e.g.
        // index 3 with lineHeight 120 gives 360.
        if (config.updateChannelsPosition) {
            presenter.resetChannels()
            config.updateChannelsPosition = false
        } else {
            calendarManager.onFragmentResume()
            updateViewPosition(lineHeight * (presenter.parent?.firstVisibleChild ?: 0))
        }
    }

    override fun onPause() {
        super.onPause()

        // closeDetail sets yScroll to the opened line before the state is saved, so the saved
        // position is taken after that adjustment, together with the selected day in milliseconds.
        with(binding) {
            closeDetail(this)
            config.setEpgState(epgView.xScroll, epgView.yScroll, calendarManager.selectedDay.timeInMillis)
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first closes an opened detail and consumes the press.
        if (isDetailOpened) {
            closeDetail(binding)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Waits for the grid layout; a saved state that has not expired is reused (scrollY -1 means
     * use the saved Y), otherwise the position depends on the overscroll that caused the day
     * change.
     */
    fun updateViewPosition(scrollY: Int = -1) {
        presenter.run {
            binding.epgView.setOnLayoutReadyListener {
                // Nothing is positioned while the adapter has no data.
                if (adapter?.data?.isEmpty() == true) return@setOnLayoutReadyListener

                if (!config.isStateExpired()) {
                    val epgScrollX = config.epgStateX
                    val epgScrollY = if (scrollY == -1) config.epgStateY else scrollY
                    xScroll = epgScrollX
                    yScroll = epgScrollY
                } else {
                    when (overscrollDirection) {
                        OverscrollDirection.UNDEFINED -> {
                            // Without an overscroll, scrolls to the current time only when the
                            // grid is at its horizontal start or the shown day is today.
                            if (xScroll == 0 || DateUtils.isToday(date.timeInMillis))
                                scrollToNow()
                        }
                        OverscrollDirection.LEFT -> {
                            // After a left overscroll the grid jumps to its far end, after a right
                            // one to its start; the direction is then reset.
                            xScroll = Int.MAX_VALUE
                        }
                        OverscrollDirection.RIGHT -> {
                            xScroll = Int.MIN_VALUE
                        }
                    }
                    overscrollDirection = OverscrollDirection.UNDEFINED
                }
            }
        }
    }

    fun openDetail(binding: FragmentEpgObsoleteBinding, gLine: Int, gItem: Int) {
        val data = presenter.data
        with(presenter.viewModel) {
            var itemPosition = -1
            // While a detail is open or animating, tapping the programme already on the pager
            // closes it, tapping another loaded programme pages to it on phones, and other taps
            // are ignored; currentItem here is the view model's observable, not the fragment
            // property.
            if (openedLine >= 0 || openDetailAnimationInProgress || closeDetailAnimationInProgress) {
                val tappedEpg = data.values.toList().getOrNull(gLine)?.getOrNull(gItem)
                val pagerIndex = tappedEpg?.let { epg -> pagerItems?.indexOfFirst { it.item.id == epg.id } } ?: -1
                if (pagerIndex >= 0 && currentItem.get() == pagerIndex)
                    closeDetail(binding)
                else {
                    if (!isTablet && pagerIndex >= 0) currentItem.set(pagerIndex)
                }
                return
            }

            // gLine and gItem must index existing cells of the grid and entries of the presenter's
            // data.
            val line = epgVH.epg.lines[gLine]
            val item = line[gItem]

            val selectedChannel = data.keys.toList()[gLine]
            val selectedChannelLine = data.values.toList()[gLine]

            val selectedLine = item
            val delta = line.top

            // Largest vertical scroll, content height minus the padded viewport, never below 0,
            // e.g. 3000 - 1000 gives 2000.
            val maxScrollY = with(epgVH.epgVerticalScroll) { height - paddingBottom - paddingTop }.let { vep ->
                val epgTotalHeight = epgVH.epg.height
                max(0, epgTotalHeight - vep)
            }

            var nextXScroll = selectedLine.left + 1.toPx(resources).roundToInt()
            // Phones scroll the tapped line to the top, capped at maxScrollY, e.g. line top 2500
            // with max 2000 gives 2000; tablets keep the current yScroll.
            var nextYScroll = if (isTablet) {
                binding.epgView.yScroll
            } else {
                if (maxScrollY > delta) delta else maxScrollY
            }

            if (!isTablet) {
                isDetailVisible.set(true)
                // The pager starts at height 0 and grows during the animation.
                setDetailContainerHeight(0)

                val newChannel = selectedChannel.copy()

                // Loads all programmes of the channel and pairs each with a copy of it;
                // itemPosition is the tapped programme's index in that full list and becomes the
                // pager position. Without id_epg nothing is loaded.
                selectedChannel.id_epg?.let { id ->
                    epgRepo
                            .getAllEpgsForChannel(id)
                            .map { epgs ->
                                itemPosition = epgs.indexOf(selectedChannelLine[gItem])
                                epgs
                            }
                            .flattenAsFlowable { it }
                            .map { epg ->
                                epg.pairWithChannel(newChannel)
                                EpgDetailRVItem(epg)
                            }
                            .toList()
                            .subscribeSafe(onNext = {
                                items.clear()
                                items.addAll(it)
                                this@with.selectedChannel.set(selectedChannel)
                                currentItem.set(itemPosition)
                                pagerItems = it
                                onPageSelected(selectedChannel, it[itemPosition].item)
                            })
                }
            }

            if (!isTablet) {
                binding.epgView.xScroll = nextXScroll
                binding.epgView.yScroll = nextYScroll
            }

            // Tablets animate to 0, so no pager appears and openedLine is never set.
            val endHeight = if (!isTablet) pagerHeight else 0

            KValueAnimator
                    .of(*intArrayOf(0, endHeight))
                    .listener { value ->
                        setDetailContainerHeight(value)
                        val currentLineShift = line.height.or { 0 }
                        binding.epgView.lineShift = max(0, value - currentLineShift)
                        binding.epgDetailOverlay.alpha = value.toFloat() / pagerHeight
                    }.toSet()
                    .duration(200)
                    .listener(
                            onEnd = { _ ->
                                if (!isTablet) {
                                    // Setting openedLine only here sends taps made during the
                                    // animation down the early-return path.
                                    openedLine = gLine
                                    openDetailAnimationInProgress = false
                                }
                            },
                            onStart = { _ ->
                                if (!isTablet) {
                                    openDetailAnimationInProgress = true
                                    binding.epgView.lineShiftPivot = gLine
                                    // Vertical scrolling stays locked while the detail is open;
                                    // closeDetail unlocks it.
                                    binding.epgView.verticalScrollLocked = true
                                }
                            }
                    ).start()

            // Programmes running now or playable backwards open the player; others close the
            // player and open the detail screen, and the tapped cell is marked checked.
            if (isTablet) {
                val epg = selectedChannelLine[gItem]
                if (epg.isNow) {
                    binding.presenter?.navigateToPlayer(epg)
                } else if (epg.isBackwardsPlayable) {
                    binding.presenter?.navigateToPlayer(epg)
                } else {
                    binding.presenter?.closePlayer()
                    binding.presenter?.navigateToDetail(epg)
                }
                binding.epgView.setItemChecked(gLine, gItem)
            }
        }
    }

    fun closeDetail(binding: FragmentEpgObsoleteBinding) {
        // On tablets the checked cell is cleared before the early return, even when no pager
        // detail is open.
        if (isTablet) binding.epgView.setItemChecked(-1, -1)

        // Runs only when a detail is fully open and no animation is running.
        if (openedLine < 0 || openDetailAnimationInProgress || closeDetailAnimationInProgress)
            return

        closeDetailAnimationInProgress = true

        val line = epgVH.epg.lines[openedLine]

        // Same clamp as in openDetail, so the grid stays on the opened line while the pager
        // collapses.
        val delta = with(epgVH.epgVerticalScroll) {
            val scrollY = line.top
            val vep = height - paddingBottom - paddingTop
            val epgTotalHeight = epgVH.epg.height
            val maxScrollY = max(0, epgTotalHeight - vep)
            if (maxScrollY > scrollY) scrollY else maxScrollY
        }
        binding.epgView.yScroll = delta

        // Reverse of the open animation; at its end the view model detail is hidden and openedLine
        // returns to -1.
        KValueAnimator
                .of(*intArrayOf(pagerHeight, 0))
                .listener {
                    setDetailContainerHeight(it)
                    binding.epgView.lineShift = max(0, it - line.height)
                    binding.epgDetailOverlay.alpha = it.toFloat() / pagerHeight
                }.toSet()
                .duration(200)
                .listener(
                        onStart = {_ ->
                            binding.epgView.lineShiftPivot = openedLine
                            binding.epgView.verticalScrollLocked = false
                        },
                        onEnd = {_ ->
                            presenter.viewModel.isDetailVisible.set(false)
                            openedLine = -1
                            closeDetailAnimationInProgress = false
                        }
                ).start()
    }

    private fun setDetailContainerHeight(value: Int) {
        with(binding.epgDetailViewpager) {
            // The changed params are assigned back so the pager lays itself out again at the new
            // height.
            val layoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
        }
    }

    fun onPageSelected(channel: Channel, epg: Epg) {
        with(binding) {
            epgPlayButtonArrow.visibility = View.VISIBLE
            // Full opacity and clickable only for a programme running now or playable backwards;
            // otherwise the arrow is dimmed to 0.13 and ignores clicks.
            epgPlayButtonArrow.alpha = if (epg.isBackwardsPlayable || epg.isNow) 1f else 0.13f
            epgPlayButtonArrow.isClickable = epg.isBackwardsPlayable || epg.isNow
        }
    }

    fun scrollCalendarTo(position: Int) {
        with(binding) {
            val layoutManager = epgCalendarScrollview.layoutManager as LinearLayoutManager
            // Posted so the scroll runs after layout; the item's start lands 24dp left of the
            // view's middle, e.g. width 1080px at 3 px per dp gives 540 - 72 = 468.
            epgCalendarScrollview.post {
                layoutManager
                        .scrollToPositionWithOffset(position, (this@ObsoleteEpgFragment.view?.measuredWidth ?: 0) / 2 - 24.toPx(resources).roundToInt())
            }
        }
    }

    fun attachListener(syncedEpgListener: (epgScrollX: Int, epgScrollY: Int) -> Unit) {
        // Forwards grid scroll events to the caller, replacing any listener set before.
        epgVH.epg.onScrolledListener = syncedEpgListener
    }
}
