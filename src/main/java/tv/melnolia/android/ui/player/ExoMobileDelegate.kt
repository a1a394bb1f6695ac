/*
 * Drives the on-screen controls of the mobile player around an ExoPlayer PlayerView. It animates
 * the top, centre and bottom control bars in and out, and keeps the seek bar, time label and
 * thumbnail preview in step with playback. Taps, double taps and seek-bar drags become
 * PlayerInterface calls to seek, timeshift, go live, or step through archive items. Playback state
 * arrives through overridden properties the host sets (epg, position, buffer, duration) and
 * through updatePosition polling the player, and each setter writes straight into views looked up
 * by id. The init block wires Cast, the menu and OSD views, every listener and the bottom panel,
 * and dispose releases the hide timer, Cast listener and dialog.
 */
package tv.melnolia.android.ui.player

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.MediaRouteButton
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.min

import tv.melnolia.android.GlideApp
import tv.melnolia.android.R
import tv.melnolia.android.util.doubleclick.DoubleClick
import tv.melnolia.android.util.doubleclick.DoubleClickListener
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.view.osd.MenuView
import tv.melnolia.android.view.osd.OsdView
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.player.exo.ExoDelegate
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants
import tv.melnolia.common.util.animation
import tv.melnolia.common.util.formatAsDayMonth
import tv.melnolia.common.util.formatAsTime
import tv.melnolia.common.util.children
import tv.melnolia.common.util.now
import tv.melnolia.common.util.isVisible
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toPx
import tv.melnolia.common.view.LetterCapTextView

/**
 * Mobile implementation of ExoDelegate that also passes itself to BottomPlayerPanelAdapter as that
 * adapter's callback interface. The menu and OSD views receive this instance during init, so they
 * can call back into it.
 */
class ExoMobileDelegate(
    override val view: PlayerView,
    private val playerApi: PlayerInterface,
    private val osdView: OsdView,
    private val menuView: MenuView,
    private val config: Config, private val rxBus: RxBus
) : ExoDelegate(),
    BottomPlayerPanelAdapter.BottomPlayerAdapterInterface {
    /**
     * Read from the PlayerView on every access rather than stored.
     */
    private val context: Context get() = view.context
    @Deprecated("No use for mobile")
    override var preventHiding: Boolean = false
    /**
     * The getter reports the spinner's visibility. The setter shows the spinner and centre
     * controls in opposite states, so at most one of them is visible.
     */
    override var isLoading: Boolean
        get() {
            val loading: ProgressBar = view.findViewById(R.id.internal_exo_loading)
            return loading.isVisible
        }
        set(value) {
            val loading: ProgressBar = view.findViewById(R.id.internal_exo_loading)
            loading.visibility = if (value) View.VISIBLE else View.GONE

            val exoCenter: LinearLayout = view.findViewById(R.id.internal_exo_center)
            exoCenter.visibility = if (!value) View.VISIBLE else View.GONE
        }
    /**
     * True when the PlayerView is visible and at least one bar sits at its shown resting place.
     * That means the top or bottom bar has zero translation, or the centre has full alpha.
     */
    override var isControllerVisible: Boolean
        get() = view.visibility == View.VISIBLE
                && (view.findViewById<ConstraintLayout>(R.id.internal_exo_top).translationY == 0f
                || view.findViewById<ConstraintLayout>(R.id.internal_exo_bottom).translationY == 0f
                || view.findViewById<LinearLayout>(R.id.internal_exo_center).alpha == 1f)
        set(value) {
            // While seeking, while settings are open, or while the OSD panel is up or moving, both
            // show and hide requests only restart the auto-hide countdown. A pending hide
            // therefore keeps retrying every five seconds until these states clear.
            if (isSeeking || isSettingsVisible || osdView.getState() == OsdView.STATE_UP || osdView.getState() == OsdView.STATE_MOVING) {
                hideControllerDelayed()
                return
            }
            // Both branches keep the PlayerView's own controller shown and flag the host as
            // fullscreen. Showing or hiding the individual bars is done only by the animations
            // below.
            view.showController()
            playerApi.isFullscreen = true
            if (value) {
                view.findViewById<ConstraintLayout>(R.id.internal_exo_top).animation {
                    translationY(0f)
                    setInterpolator(DecelerateInterpolator())
                }
                // The centre is made clickable before it fades in, so its buttons respond at once.
                // On hide, clickability is removed only when the fade ends.
                setClickable(view.findViewById<LinearLayout>(R.id.internal_exo_center), true)
                view.findViewById<LinearLayout>(R.id.internal_exo_center).animation {
                    alpha(1f)
                }
                view.findViewById<View>(R.id.view_osd_bg).animation {
                    alpha(1f)
                }
                view.findViewById<ConstraintLayout>(R.id.internal_exo_bottom).animation {
                    translationY(0f)
                    setInterpolator(DecelerateInterpolator())
                }
                // Raises the main layout above its sibling views, so it draws and receives touches
                // on top.
                view.findViewById<ConstraintLayout>(R.id.exomedia_main_layout).bringToFront()
                osdView.showCollapsedPanel()
                // Every show restarts the countdown, so the bars disappear five seconds after the
                // last show.
                hideControllerDelayed()
            } else {
                // The top bar slides up by its own measured height. If the bar has not been
                // measured yet, the height is 0 and the bar does not move.
                val topHeight = view.findViewById<ConstraintLayout>(R.id.internal_exo_top).measuredHeight.toFloat()
                view.findViewById<ConstraintLayout>(R.id.internal_exo_top).animation {
                    translationY(-topHeight)
                    setInterpolator(AccelerateInterpolator())
                }
                view.findViewById<LinearLayout>(R.id.internal_exo_center).animation {
                    alpha(0f)
                    setInterpolator(AccelerateInterpolator())
                    withEndAction { setClickable(view.findViewById<LinearLayout>(R.id.internal_exo_center), false) }
                }
                view.findViewById<View>(R.id.view_osd_bg).animation {
                    alpha(0f)
                }
                // The bottom bar slides down by its height plus the landscape padding dimension,
                // so it clears the padding beneath it.
                val bottomHeight = view.findViewById<ConstraintLayout>(R.id.internal_exo_bottom).measuredHeight.toFloat()
                view.findViewById<ConstraintLayout>(R.id.internal_exo_bottom).animation {
                    translationY(
                            bottomHeight + context.resources.getDimensionPixelSize(R.dimen.osd_bottom_panel_landscape_padding)
                        )
                    setInterpolator(DecelerateInterpolator())
                }
                osdView.hideCollapsedPanel()
            }
        }
    /**
     * The getter counts the preview as visible only at full alpha. The setter also forces the
     * PlayerView visible. Hiding slides the card down a fifth of its height while fading it; for
     * example, a 200 px card moves 40 px.
     */
    private var isPreviewVisible: Boolean
        get() = view.findViewById<CardView>(R.id.internal_exo_preview).alpha == 1f
        set(value) {
            view.visibility = View.VISIBLE
            if (value) {
                // Brings the preview frame in front of its siblings so the card draws over the
                // controls.
                view.findViewById<FrameLayout>(R.id.internal_exo_fl_preview).bringToFront()
                view.findViewById<CardView>(R.id.internal_exo_preview).animate()
                    .translationY(0f).alpha(1f).start()
            } else {
                view.findViewById<CardView>(R.id.internal_exo_preview).animate()
                    .translationY(view.findViewById<CardView>(R.id.internal_exo_preview).measuredHeight / 5f)
                    .alpha(0f).start()
            }
        }
    /**
     * The settings panel is the sleep-wrapper view. The main menu is rebuilt each time the panel
     * opens, before it becomes visible.
     */
    override var isSettingsVisible: Boolean
        get() = view.findViewById<ConstraintLayout>(R.id.internal_exo_sleep_wrapper).isVisible
        set(value) {
            if (value) {
                menuView.createMainMenu()
            }
            view.findViewById<ConstraintLayout>(R.id.internal_exo_sleep_wrapper).visibility =
                if (value) View.VISIBLE else View.GONE
            if (value) {
                view.findViewById<ConstraintLayout>(R.id.internal_exo_sleep_wrapper)
                    .bringToFront()
            }
        }
    override var canSeek: Boolean = false
    /**
     * The getter reads playWhenReady from the attached player. The setter always swaps the
     * play/pause icon first.
     */
    override var isPlaying: Boolean
        get() = view.player!!.playWhenReady
        set(value) {
            view.findViewById<AppCompatImageButton>(R.id.internal_exo_play)
                .setImageResource(if (value) R.drawable.ic_pause else R.drawable.ic_play)
            if (value) {
                // Resuming after a live pause restarts playback as timeshift at the stored pause
                // time on the paused channel, then returns without touching playWhenReady. A
                // pausedAt of 0 or -1 skips this path.
                if (pausedAt > 0) {
                    isLoading = true
                    playerApi.playTimeShiftAt(pausedAt, pausedEpg.channel)
                    return
                }
                pausedAt = -1L
                pausedEpg = Epg.empty()
            } else if (playerApi.isLive()) {
                pausedAt = now
                pausedEpg = epg
            }
            // While the app process is only CREATED (not started), playback is forced off whatever
            // value was requested.
            if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED) {
                view.player!!.playWhenReady = false
            } else {
                view.player!!.playWhenReady = value
            }
        }
    /**
     * Clamped only from above. A value larger than the bound stores the bound, and negative values
     * pass unchanged.
     */
    override var seekJumpDelay: Int = 1
        set(value) {
            field = min(value, Constants.SEEK_JUMP_DELAY_BOUND)
        }
    override var seekJumpMultiplier: Int = 1
        set(value) {
            field = min(value, Constants.SEEK_MAX_MULTIPLIER)
        }
    /**
     * Dragging the seek bar and showing the thumbnail preview are tied together, so every change
     * here also shows or hides the preview.
     */
    override var isSeeking: Boolean = false
        set(value) {
            field = value
            isPreviewVisible = value
        }
    @Deprecated("Don't use this")
    override var startAt: Long = -1
    /**
     * Extra lengths before (first) and after (second) the programme, in the same seconds as
     * position. The duration getter adds both. Live position adds first, and the play-next dialog
     * and onStreamStarted use them to skip overlap.
     */
    override var overlaps: Pair<Long, Long> = Pair(0L, 0L)
    @Deprecated("No use for in mobile app")
    override var time: String = ""
    @Deprecated("No use for in mobile app")
    override var date: String = ""
    /**
     * Setting a programme closes settings and resets the seek range. It rewrites the title and
     * time range and updates the record button, all from the value just stored.
     */
    override var epg: Epg = Epg.empty()
        set(value) {
            field = value
            isSettingsVisible = false
            updateThumbDrawable()

            // epg.duration is in milliseconds. For example, 5400000 becomes 5400 seconds, and the
            // duration setter then widens the seek bar range by any overlaps.
            duration = (epg.duration / 1000).toInt()
            view.findViewById<LetterCapTextView>(R.id.internal_exo_title).text = epg.name ?: ""
            // Programmes starting today show only start and end times. Other days are prefixed
            // with the day and month of the start.
            if (DateUtils.isToday(epg.startMillis)) {
                view.findViewById<LetterCapTextView>(R.id.internal_exo_time_top).text =
                    "${epg.startMillis.formatAsTime()}" + "-" + "${epg.endMillis.formatAsTime()}"
            } else {
                view.findViewById<LetterCapTextView>(R.id.internal_exo_time_top).text =
                    "${epg.startMillis.formatAsDayMonth()}, ${epg.startMillis.formatAsTime()}" + "-" + "${
                        epg.endMillis.formatAsTime()
                    }"
            }
            // The record button shows only for recordable programmes. It shows the delete icon
            // when the programme is already recorded, and the record icon otherwise.
            if (epg.canRecord) {
                if (epg.isRecorded) {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_record)
                        .setImageDrawable(context.resources.getDrawable(R.drawable.ic_delete_icon))
                } else {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_record)
                        .setImageDrawable(context.resources.getDrawable(R.drawable.ic_record))
                }
                view.findViewById<AppCompatImageView>(R.id.internal_exo_record).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<AppCompatImageView>(R.id.internal_exo_record).visibility =
                    View.GONE
            }
        }
    /**
     * A thumbnail loads only for a non-blank URL starting with "http". On live streams, the
     * position must also be away from the buffer edge. Otherwise the image is hidden.
     */
    private var previewUrl: String = ""
        set(value) {
            field = value
            val image = view.findViewById<AppCompatImageView>(R.id.internal_exo_preview_image)
            if (value.isNotBlank() && value.startsWith("http") && (position != buffer || !playerApi.isLive())) {
                image.visibility = View.VISIBLE
                // The current image is used as the placeholder, so the previous thumbnail stays on
                // screen while the next one loads.
                GlideApp.with(view).load(value).placeholder(image.drawable)
                    .listener(object : RequestListener<Drawable> {
                        // A failed load hides the image. Returning false lets Glide continue its
                        // normal error handling.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            image.visibility = View.GONE
                            return false
                        }

                        // Returning false lets Glide set the loaded drawable into the view itself.
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            image.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .into(image)
                return
            }
            image.visibility = View.GONE
        }
    override var pausedEpg: Epg = Epg.empty()
    /**
     * Applies orientation-specific layout to the seek bar, settings panel and info button. It then
     * hides the controller and re-evaluates title visibility. It runs once from init with the
     * configuration's orientation.
     */
    override var isPortrait: Boolean = true
        set(value) {
            field = value
            if (value) {
                // Portrait: the seek bar gets a padding of -1 on each side, converted with toPx,
                // and no side margins.
                view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress).apply {
                    this.setPaddingRelative(
                        (-1).toPx(this.context.resources).toInt(),
                        paddingTop,
                        (-1).toPx(this.context.resources).toInt(),
                        paddingBottom
                    )
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.marginStart = 0
                    params.marginEnd = 0
                    layoutParams = params
                }
                view.findViewById<ConstraintLayout>(R.id.internal_exo_sleep_wrapper).apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // In a ConstraintLayout, a width of 0 makes the panel size from its
                    // constraints on phones. Tablets get a fixed 300 converted with toPx.
                    params.width = if (this.context.resources.isTablet) {
                        300.toPx(resources).toInt()
                    } else {
                        0
                    }
                    layoutParams = params
                }
                view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.GONE
            } else {
                // Landscape: the same padding and margin dimensions are applied on both sides.
                // getPreviewPosition subtracts this padding when it computes the usable track
                // width.
                view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress).apply {
                    val left = this.context.resources.getDimensionPixelSize(R.dimen.osd_progress_left_right_padding)
                    val right = this.context.resources.getDimensionPixelSize(R.dimen.osd_progress_left_right_padding)
                    this.setPaddingRelative(
                        left,
                        paddingTop,
                        right,
                        paddingBottom
                    )
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.marginStart = this.context.resources.getDimensionPixelSize(R.dimen.osd_progress_left_right_margin)
                    params.marginEnd = this.context.resources.getDimensionPixelSize(R.dimen.osd_progress_left_right_margin)
                    layoutParams = params
                }
                view.findViewById<ConstraintLayout>(R.id.internal_exo_sleep_wrapper).apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.width = 300.toPx(resources).toInt()
                    layoutParams = params
                }
                // In landscape the info button appears only on phones.
                if (context.resources.isTablet) {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.GONE
                } else {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.VISIBLE
                }
            }
            view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress).invalidate()
            isControllerVisible = false
            setProperExoTitleVisibility()
        }
    /**
     * Storing the detail state refreshes title visibility. The info button is shown only on phones
     * in landscape.
     */
    private var detailVisible: Boolean = false
        set(value) {
            field = value
            setProperExoTitleVisibility()
            if (context.resources.isTablet) {
                view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.GONE
            } else {
                if (isPortrait) {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.GONE
                } else {
                    view.findViewById<AppCompatImageView>(R.id.internal_exo_info).visibility = View.VISIBLE
                }
            }
        }
    /**
     * Clamps to the seek bar maximum; for example, max 5400 and value 6000 store 5400. Unchanged
     * values return early. This also ends the loop when setting seekBar.progress below triggers
     * onProgressChanged, which writes the same value back.
     */
    override var position: Int = 0
        set(value) {
            val seekBar = view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress)
            val preview = view.findViewById<CardView>(R.id.internal_exo_preview)
            val newPosition = min(seekBar.max, value)
            if (field == newPosition) return
            field = newPosition
            playerApi.isLive()
            val duration = view.findViewById<LetterCapTextView>(R.id.internal_exo_duration)
            val currentMs = newPosition.toLong()
            // Both sides are in seconds. The right side includes overlaps, because the duration
            // getter adds them.
            duration.text = "${currentMs.toTime()} / ${this.duration.toLong().toTime()}"
            seekBar.progress = newPosition
            // The preview card follows the thumb. The thumbnail URL is requested for the value
            // passed in, not the clamped one.
            preview.translationX = getPreviewPosition()
            val urlForPosition = playerApi.getUrlForPosition(value)
            previewUrl = urlForPosition
        }
    /**
     * Shown as the seek bar's secondary progress. It also acts as the upper limit for drags and
     * the point at which seeks switch to live.
     */
    override var buffer: Int = 0
        set(value) {
            field = value
            val seekBar = view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress)
            seekBar.secondaryProgress = value
        }
    /**
     * Stored in seconds, but read with both overlaps added. For example, stored 3600 with overlaps
     * (300, 600) reads 4500. The setter applies that total as the seek bar maximum, and changing
     * overlaps alone does not update the maximum.
     */
    override var duration: Int = 0
        get() = (field + this.overlaps.first + this.overlaps.second).toInt()
        set(value) {
            field = value
            val seekBar = view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress)
            seekBar.max = duration
        }
    private var initialPosition: Int = 0
    private var dialog: AlertDialog? = null
    /**
     * Seconds to skip once the next stream starts. It is set when the user accepts the play-next
     * dialog, and -1 means nothing is pending.
     */
    private var includeOverlapTime: Long = -1L
    /**
     * Wall-clock time when live playback was paused. Values of 0 or less mean there is no pending
     * resume point.
     */
    override var pausedAt: Long = 0
    @Deprecated("No use for in mobile app")
    override var isRecordFocused: Boolean = false
    /**
     * Horizontal offset that centres a bottom-panel item. It is computed in updateRoundedCorners
     * and applied in reloadUI.
     */
    private var bottomOffset: Int = 0
    /**
     * Set when the first tap of a double-tap series hid the controller, so finishDoubleClick can
     * bring it back.
     */
    private var showControllerAfterDoubleTap: Boolean = false
    private var castContext: CastContext? = null
    /**
     * Keeps the host's casting flag true while a Cast session is connecting or connected.
     */
    private val castStateListener = CastStateListener { state ->
        playerApi.isCasting = state == CastState.CONNECTED || state == CastState.CONNECTING
    }
    /**
     * Position captured at the first tap of a double-tap series. Each later tap seeks by clicks ×
     * 10 from this value, so three taps back from 600 land on 570, not on a running total.
     */
    private var startingPosition: Int = 0
    private var mainWidth: Int = 0
    /**
     * Used as the sideways start offset of the double-tap circle animation. It is 0 until
     * updateRoundedCorners runs.
     */
    internal var mainHeight: Int = 0
    /**
     * Whether the last dataset given to the bottom panel was live. It is returned by
     * isDatasetLive.
     */
    private var isBottomPanelLive: Boolean = false
    /**
     * The single pending auto-hide timer, replaced on each hideControllerDelayed call.
     */
    private var delayedHider: Disposable? = null
    private var bottomAdapter: BottomPlayerPanelAdapter
    private var itemLayoutManager: ItemLayoutManager

    init {
        // The Cast context is obtained only when Play services and Cast are usable. Otherwise
        // castContext stays null and the later Cast calls are skipped.
        if (isCastApiAvailable()) {
            castContext = CastContext.getSharedInstance(context)
        }
        menuView.setExoMobileDelegate(this)
        osdView.setExoMobileDelegate(this)
        // Runs the isPortrait setter once, which lays out the seek bar and panels for the starting
        // orientation and hides the controller.
        isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
        CastButtonFactory.setUpMediaRouteButton(context, view.findViewById<MediaRouteButton>(R.id.media_route_button))
        castContext?.addCastStateListener(castStateListener)
        // The expand button is offered only on tablets.
        view.findViewById<AppCompatImageButton>(R.id.internal_exo_expand).visibility =
            if (context.resources.isTablet) View.VISIBLE else View.GONE
        // Taps are ignored while the button is hidden. Live channels without timeshift cannot be
        // paused.
        view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).setOnClickListener {
            if (view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).isVisible) {
                if (playerApi.isLive() && epg.channel?.timeshift == false) return@setOnClickListener
                isPlaying = !isPlaying
            }
        }

        view.findViewById<AppCompatImageView>(R.id.internal_exo_close).setOnClickListener {
            playerApi.closePlayer()
            setCorrectExpandIcon()
        }
        // The controller is hidden before the host toggles its expanded state, and the icon is
        // then updated to match.
        view.findViewById<AppCompatImageButton>(R.id.internal_exo_expand).setOnClickListener {
            isControllerVisible = false
            playerApi.isExpanded = !playerApi.isExpanded
            setCorrectExpandIcon()
        }
        view.findViewById<AppCompatImageView>(R.id.internal_exo_info).setOnClickListener {
            playerApi.onDetailClick()
        }
        view.findViewById<AppCompatImageView>(R.id.internal_exo_record).setOnClickListener {
            if (epg.canRecord) {
                playerApi.onRecordedClick()
            }
        }

        view.findViewById<AppCompatImageButton>(R.id.player_previous).apply {
            setOnClickListener {
                onPrevClicked()
            }
        }

        view.findViewById<AppCompatImageButton>(R.id.player_next).apply {
            setOnClickListener {
                onNextClicked()
            }
        }

        // This listener also fires for programmatic progress changes made by the position setter.
        // The equality check in that setter stops the loop.
        view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
                seekBar ?: return
                // Channels without timeshift, and playback not opened from records, cannot be
                // scrubbed. Any progress change snaps back to the current position.
                if (epg.channel?.timeshift != true && epg.cameFromType != Epg.CAME_FROM_RECORDS) {
                    seekBar.progress = this@ExoMobileDelegate.position
                    return
                }
                // Drags past the buffered edge snap to the buffer; for example, buffer 1200 and
                // drag 1500 become 1200. That snap re-enters this method with 1200, which then
                // becomes the position.
                if (position > buffer) {
                    seekBar.progress = buffer
                } else {
                    this@ExoMobileDelegate.position = position
                }
            }

            // Only scrubbable content enters seeking mode, which shows the preview and pauses
            // position polling.
            override fun onStartTrackingTouch(p0: SeekBar?) {
                if (epg.channel?.timeshift != true && epg.cameFromType != Epg.CAME_FROM_RECORDS) {
                    return
                }
                isSeeking = true
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (epg.channel?.timeshift != true && epg.cameFromType != Epg.CAME_FROM_RECORDS) {
                    isSeeking = false
                    return
                }
                // On live, releasing at or beyond the buffer edge just parks at the edge with no
                // playback change. Otherwise timeshift starts at the chosen second in
                // milliseconds; for example, 90 becomes 90000.
                if (playerApi.isLive()) {
                    if (this@ExoMobileDelegate.position >= this@ExoMobileDelegate.buffer) {
                        this@ExoMobileDelegate.position = this@ExoMobileDelegate.buffer
                        isSeeking = false
                        return
                    }
                    playerApi.playTimeShift(TimeUnit.SECONDS.toMillis(this@ExoMobileDelegate.position.toLong()))
                } else {
                    // On non-live content, releasing exactly at the buffer edge switches to live.
                    // Any other point seeks within the stream.
                    if (this@ExoMobileDelegate.position == this@ExoMobileDelegate.buffer) {
                        playerApi.playLive()
                    } else {
                        playerApi.seekTo(TimeUnit.SECONDS.toMillis(this@ExoMobileDelegate.position.toLong()))
                    }
                }
                isSeeking = false
            }
        })

        view.findViewById<AppCompatImageView>(R.id.internal_exo_settings).setOnClickListener {
            this.isSettingsVisible = !isSettingsVisible
        }
        updateThumbDrawable()
        // A tap on the main area first closes an open settings panel. Only when the panel is
        // closed does a tap toggle the controller.
        view.findViewById<ConstraintLayout>(R.id.exomedia_main_layout).setOnClickListener {
            if (isSettingsVisible) {
                isSettingsVisible = false
            } else {
                isControllerVisible = !isControllerVisible
            }
        }
        // On API 21 and later, the seek bar gets a higher elevation than the duration label, so it
        // draws and takes touches on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress).z = 20f
            view.findViewById<LetterCapTextView>(R.id.internal_exo_duration).z = 0f
        }

        // The left zone handles single taps like the main area, and repeated taps as seeking back
        // 10 seconds per tap.
        view.findViewById<View>(R.id.view_osd_prev_seconds).setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(view: View) {
                if (isSettingsVisible) {
                    isSettingsVisible = false
                } else {
                    isControllerVisible = !isControllerVisible
                }
            }

            override fun onDoubleClick(viewClicked: View, clicks: Int) {
                // Live channels without timeshift cannot seek back.
                if (playerApi.isLive() && epg.channel?.timeshift == false) return
                // On the first tap, the position is captured and a visible controller is hidden.
                // The flag makes sure it returns when the series ends.
                if (clicks == 1) {
                    startingPosition = this@ExoMobileDelegate.position
                    if (isControllerVisible) {
                        showControllerAfterDoubleTap = true
                        isControllerVisible = false
                    }
                }
                var viewToAnimate = view.findViewById<View>(R.id.view_osd_prev_circle_to_animate2)
                // Odd and even tap counts animate different circle views, so consecutive taps
                // restart a fresh animation instead of interrupting the running one.
                if (clicks % 2 == 0) {
                    viewToAnimate = view.findViewById<View>(R.id.view_osd_prev_circle_to_animate)
                }
                view.findViewById<FrameLayout>(R.id.frame_osd_prev_circle).animateDoubleClick(
                    viewToAnimate, true
                )
                view.findViewById<TextView>(R.id.tv_doubleclick_prev).text =
                    "%s".format((clicks * 10).toString() + " " + context.getString(R.string.player_skip_seconds))
                // For example, clicks 3 and start 600 seek to 570.
                seekInSeconds(clicks * -10, startingPosition)
            }

            override fun onDoubleClickFinished(viewClicked: View, clicks: Int) {
                if (playerApi.isLive() && epg.channel?.timeshift == false) return
                view.findViewById<FrameLayout>(R.id.frame_osd_prev_circle).finishDoubleClick()
            }
        }))

        // The right zone mirrors the left one, skipping forward 10 seconds per tap.
        view.findViewById<View>(R.id.view_osd_next_seconds).setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(view: View) {
                if (isSettingsVisible) {
                    isSettingsVisible = false
                } else {
                    isControllerVisible = !isControllerVisible
                }
            }

            override fun onDoubleClick(viewClicked: View, clicks: Int) {
                // Any live stream blocks forward skips, because live is already at the edge.
                if (playerApi.isLive()) return
                if (clicks == 1) {
                    startingPosition = this@ExoMobileDelegate.position
                    if (isControllerVisible) {
                        showControllerAfterDoubleTap = true
                        isControllerVisible = false
                    }
                }
                var viewToAnimate = view.findViewById<View>(R.id.view_osd_next_circle_to_animate2)
                if (clicks % 2 == 0) {
                    viewToAnimate = view.findViewById<View>(R.id.view_osd_next_circle_to_animate)
                }
                view.findViewById<FrameLayout>(R.id.frame_osd_next_circle).animateDoubleClick(
                    viewToAnimate,
                    false
                )
                view.findViewById<TextView>(R.id.tv_doubleclick_next).text = "%s".format((clicks * 10).toString() + " " + context.getString(R.string.player_skip_seconds))
                seekInSeconds(clicks * 10, startingPosition)
            }

            override fun onDoubleClickFinished(viewClicked: View, clicks: Int) {
                if (playerApi.isLive() && epg.channel?.timeshift == false) return
                view.findViewById<FrameLayout>(R.id.frame_osd_next_circle).finishDoubleClick()
            }
        }))

        // The adapter gets this delegate as its callback and is also handed to the host, which
        // supplies its items. The same layout manager instance is kept so reloadUI can set its
        // centring offset.
        bottomAdapter = BottomPlayerPanelAdapter(config, this, rxBus)
        playerApi.setAdapter(bottomAdapter)
        itemLayoutManager = ItemLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_bottom_panel).apply {
            setHasFixedSize(true)
            layoutManager = itemLayoutManager
            adapter = bottomAdapter
        }
    }

    /**
     * Applies a pending overlap skip once, counted from the start overlap. For example, overlaps
     * (300, 600) with 600 pending seek to 900 and then clear the pending value.
     */
    override fun onStreamStarted() {
        if (includeOverlapTime > 0) {
            seekInSeconds(includeOverlapTime.toInt(), overlaps.first.toInt())
            includeOverlapTime = -1
        }
    }

    /**
     * Live streams never end here. Recordings close the player. Other archive items ask whether to
     * play the next one, and only one dialog is shown at a time.
     */
    override fun onStreamEnded() {
        if (playerApi.isLive()) return
        if (epg.cameFromType == Epg.CAME_FROM_RECORDS) {
            closePlayer()
        } else {
            if (dialog?.isShowing != true) {
                showPlayNextDialog()
            }
        }
    }

    /**
     * Accepting stores the end overlap, so the next item's onStreamStarted skips it. Declining
     * closes the player.
     */
    private fun showPlayNextDialog() {
        dialog = AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.player_archive_play_next))
            .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                includeOverlapTime = overlaps.second
                playNextArchive()
            }
            .setNegativeButton(context.getString(R.string.no)) { _, _ ->
                closePlayer()
            }
            .show()
    }

    /**
     * The back press is never consumed here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onFirstFrameRendered() {
    }

    override fun onTracksChanged(groups: TrackGroupArray?, selections: TrackSelectionArray?) {
        playerApi.onTracksChanged()
    }

    /**
     * A null track group leaves the menu unchanged.
     */
    override fun showVideoMenuFormats(trackGroup: TrackGroup?) {
        trackGroup ?: return
        menuView.setVideoTrackGroup(trackGroup)
    }

    override fun showAudioMenuFormats(trackGroup: TrackGroup?) {
        trackGroup ?: return
        menuView.setAudioTrackGroup(trackGroup)
    }

    private val Any.long: Long
        get() = this.toString().toLong()

    /**
     * Formats a count of seconds. For example, 125 gives "02:05" and 3725 gives "1:02:05". Minutes
     * are not wrapped when there is no hour part.
     */
    private fun Long.toTime(): String {
        val minutes = this / TimeUnit.MINUTES.toSeconds(1)
        val hours = minutes / 60
        val minute = minutes % 60
        val second = this % 60
        return if (hours == 0L) {
            "%02d:%02d".format(minutes, second)
        } else {
            "%d:%02d:%02d".format(hours, minute, second)
        }
    }

    @Deprecated("No use for in mobile app")
    override fun seekLeft() {
    }

    @Deprecated("No use for in mobile app")
    override fun seekRight() {
    }

    /**
     * Maps position/duration onto the track width, centres the preview card on that point, and
     * clamps it between 0 and width − previewWidth. For example, width 1000, preview 200 and
     * position 450 of 900 give 500 − 100 = 400.
     */
    private fun getPreviewPosition(): Float {
        val seekBar = view.findViewById<AppCompatSeekBar>(R.id.internal_exo_progress)
        var w = seekBar.measuredWidth.toFloat()
        // In landscape the seek bar's left and right padding is excluded, because the thumb moves
        // only within it.
        if (!isPortrait) {
            w = seekBar.measuredWidth.toFloat() - (context.resources.getDimensionPixelSize(R.dimen.osd_progress_left_right_padding) * 2)
        }

        val f = position * 1f / duration
        val measuredWidth = view.resources.getDimension(R.dimen.preview_width)
        return Math.max(0f, min(f * w - measuredWidth / 2 + 0, w - measuredWidth))
    }

    /**
     * The icon reflects the host's expanded state, so it is refreshed after any change to that
     * state.
     */
    private fun setCorrectExpandIcon() {
        val iconRes = if (playerApi.isExpanded) {
            R.drawable.ic_collapse
        } else {
            R.drawable.ic_expand
        }
        view.findViewById<AppCompatImageButton>(R.id.internal_exo_expand).setImageResource(iconRes)
    }

    /**
     * Disposes any earlier timer, so only the most recent five-second countdown can hide the
     * controller.
     */
    override fun hideControllerDelayed() {
        delayedHider?.dispose()
        val hider = Observable
            .timer(5, TimeUnit.SECONDS)
        delayedHider = hider.subscribeSafe {
            isControllerVisible = false
        }
    }

    /**
     * Skipped while the user drags, so polling does not overwrite the drag. It also does nothing
     * while playback is paused.
     */
    override fun updatePosition() {
        if (isSeeking) return
        if (view.player!!.playWhenReady) {
            val duration = epg.duration / 1000
            val currentPosition: Int

            // On live, the position is the seconds since the programme start plus the start
            // overlap, and the buffer equals it. For example, start 1000 s and now 1600000 ms with
            // overlap 300 give 900.
            if (playerApi.isLive()) {
                currentPosition = ((now / 1000) - epg.startTimestamp).toInt() + overlaps.first.toInt()
                buffer = currentPosition
            } else {
                currentPosition = (view.player!!.currentPosition / 1000).toInt()
                buffer = (now / 1000 - epg.startTimestamp).toInt()
            }

            this.duration = duration.toInt()
            initialPosition = currentPosition
            // A pending sleep timer fires when the position reaches exactly the programme
            // duration. That duration is in seconds and excludes overlaps.
            if (menuView.hasPendingSleep && currentPosition.toLong() == duration) {
                menuView.requestSleepNow()
                return
            }
            if (currentPosition == position) return
            position = currentPosition
        }
    }

    override fun isUnlocked(): Boolean {
        return playerApi.isUnlocked()
    }

    /**
     * Releases the hide timer, the Cast listener and any open dialog, and disposes the menu view.
     */
    override fun dispose() {
        delayedHider?.dispose()
        castContext?.removeCastStateListener(castStateListener)
        dialog?.dismiss()
        dialog = null
        menuView.dispose()
    }

    override fun onItemClicked(clickedEpg: Epg) {
        playerApi.onBottomItemClicked(clickedEpg)
    }

    /**
     * Refreshes the arrows and play button, asks the host for bottom items, and re-applies the
     * centring offset from the last updateRoundedCorners. It then hides the controller.
     */
    override fun reloadUI() {
        preparePreviousNextArrows()
        preparePlayPause()
        loadBottomPanelItems()
        itemLayoutManager.setCenteredItemOffset(bottomOffset)
        isControllerVisible = false
    }

    /**
     * Live channels without timeshift get a dimmed, unclickable play button.
     */
    private fun preparePlayPause() {
        if (playerApi.isLive() && epg.channel?.timeshift == false) {
            view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).alpha = 0.4f
            view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).isClickable = false
        } else {
            view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).alpha = 1f
            view.findViewById<AppCompatImageButton>(R.id.internal_exo_play).isClickable = true
        }
    }

    private fun loadBottomPanelItems() {
        playerApi.loadBottomPanelItems()
    }

    /**
     * Records whether the new list is live, replaces the adapter data, optionally scrolls to the
     * current item, and updates the panel title.
     */
    override fun showBottomItems(it: List<Channel>, isLive: Boolean, scrollToCurrentEpg: Boolean) {
        isBottomPanelLive = isLive
        bottomAdapter.channelDataset = it
        if (scrollToCurrentEpg) scrollToCurrentEpg()
        setTopDragPanelTitle()
    }

    override fun isDatasetLive(): Boolean {
        return isBottomPanelLive
    }

    override fun isDetailVisible(isVisible: Boolean) {
        detailVisible = isVisible
    }

    /**
     * Finds the first channel whose current programme and channel ids both match the playing
     * programme. If none matches, nothing scrolls and the arrows are not refreshed.
     */
    private fun scrollToCurrentEpg() {
        var i = -1
        for ((index, channel) in bottomAdapter.channelDataset.withIndex()) {
            if (channel.currentEpg?.id == epg.id && channel.id == epg.channel?.id) {
                i = index
                break
            }
        }
        if (i == -1) return
        // The instant jump comes first, so the smooth scroll that follows travels only a short
        // distance.
        view.findViewById<RecyclerView>(R.id.rv_bottom_panel).scrollToPosition(i)
        view.findViewById<RecyclerView>(R.id.rv_bottom_panel).smoothScrollToPosition(i)
        preparePreviousNextArrows()
    }

    /**
     * Unavailable arrows get a dimming colour filter and lose clickability. Available ones get the
     * plain drawable.
     */
    private fun preparePreviousNextArrows() {
        val isPrevClickable = canBePrevClicked()
        val isNextClickable = canBeNextClicked()
        view.findViewById<AppCompatImageButton>(R.id.player_previous).setImageDrawable(
            if (isPrevClickable) {
                context.resources.getDrawable(R.drawable.ic_prev)
            } else {
                context.drawableWithColor(R.drawable.ic_prev, Color.parseColor("#60FFFFFF"))
            }
        )
        view.findViewById<AppCompatImageButton>(R.id.player_previous).isClickable = isPrevClickable
        view.findViewById<AppCompatImageButton>(R.id.player_next).setImageDrawable(
            if (isNextClickable) {
                context.resources.getDrawable(R.drawable.ic_next)
            } else {
                context.drawableWithColor(R.drawable.ic_next, Color.parseColor("#60FFFFFF"))
            }
        )
        view.findViewById<AppCompatImageButton>(R.id.player_next).isClickable = isNextClickable
    }

    override fun smoothlyHidePanel() {
        osdView.smoothlyHidePanel()
    }

    /**
     * When the controller is hidden, the first tap only shows it.
     */
    private fun onPrevClicked() {
        if (!isControllerVisible) {
            isControllerVisible = true
            return
        }
        if (!canBePrevClicked()) return
        // More than 5 seconds in, the current item restarts from 0: by seeking on plain archive,
        // by timeshift otherwise. Within the first 5 seconds, it moves to the previous archive
        // item instead.
        if (position > 5) {
            if (!playerApi.isLive() && !playerApi.isTimeshift()) {
                playerApi.seekTo(0)
            } else {
                playerApi.playTimeShift(0, false)
            }
        } else {
            if (playerApi.isArchive() || playerApi.isTimeshift()) {
                playPrevArchive()
            }
        }
    }

    /**
     * When the controller is hidden, the first tap only shows it. From timeshift, next returns to
     * live. From archive, it plays the next item.
     */
    private fun onNextClicked() {
        if (!isControllerVisible) {
            isControllerVisible = true
            return
        }
        if (!canBeNextClicked()) return
        if (playerApi.isLive()) return
        if (playerApi.isTimeshift()) {
            playerApi.playLive()
        } else {
            if (playerApi.isArchive()) {
                playNextArchive()
            }
        }
    }

    private fun playPrevArchive() {
        playerApi.playPrevArchive(epg)
    }

    private fun playNextArchive() {
        playerApi.playNextArchive(epg)
    }

    /**
     * Live never has a next item. Recordings and episodes need an item after the selected one
     * whose programme is backwards playable. Every other case allows next.
     */
    private fun canBeNextClicked(): Boolean {
        when {
            playerApi.isLive() -> {
                return false
            }
            epg.cameFromType == Epg.CAME_FROM_RECORDS || epg.cameFromType == Epg.CAME_FROM_EPISODES -> {
                if (bottomAdapter.selectedIndex == bottomAdapter.channelDataset.size - 1 || bottomAdapter.channelDataset[bottomAdapter.selectedIndex + 1].currentEpg?.isBackwardsPlayable != true) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * On live, previous is allowed only when the channel supports timeshift, and a missing channel
     * counts as no. Otherwise an item must exist before the selected one.
     */
    private fun canBePrevClicked() = if (playerApi.isLive()) {
        epg.channel?.timeshift ?: false
    } else {
        bottomAdapter.selectedIndex > 0
    }

    // Applies the clickable state to the view and all of its descendants
    internal fun setClickable(view: View?, isClickable: Boolean) {
        if (view == null) return
        view.isClickable = isClickable
        if (view is ViewGroup) {
            for (element in view.children) {
                setClickable(element, isClickable)
            }
        }
    }

    /**
     * Live and timeshift use the live title. Archive uses the episode name, the recorded-tab
     * label, or the channel name, depending on where playback came from. Any other state leaves
     * the title unchanged.
     */
    private fun setTopDragPanelTitle() {
        when {
            playerApi.isLive() || playerApi.isTimeshift() -> {
                view.findViewById<LetterCapTextView>(R.id.title_drag_panel_top).text =
                    context.getString(R.string.live_title)
            }
            playerApi.isArchive() -> {
                if (epg.cameFromType == Epg.CAME_FROM_EPISODES) {
                    view.findViewById<LetterCapTextView>(R.id.title_drag_panel_top).text = epg.name
                } else {
                    if (epg.cameFromType == Epg.CAME_FROM_RECORDS) {
                        view.findViewById<LetterCapTextView>(R.id.title_drag_panel_top).text =
                            context.getString(R.string.tab_bar_item_recorded)
                    } else {
                        view.findViewById<LetterCapTextView>(R.id.title_drag_panel_top).text =
                            epg.channelName ?: ""
                    }
                }
            }
        }
    }

    /**
     * Forward seeks are ignored on live.
     */
    private fun seekInSeconds(seconds: Int, startingPosition: Int) {
        if (playerApi.isLive() && seconds > 0) return
        val newPosition = startingPosition + seconds
        // On live, seeking back starts timeshift 20 seconds before the target. For example, start
        // 900 and −10 give target 890 and a timeshift at 870000 ms.
        if (playerApi.isLive()) {
            playerApi.playTimeShift((newPosition - 20) * 1000L)
        } else {
            // Elsewhere, reaching the buffered edge switches to live, and any earlier point seeks.
            // The position is updated afterwards, clamped by its setter.
            if (newPosition >= buffer) {
                playerApi.playLive()
            } else {
                playerApi.seekTo(TimeUnit.SECONDS.toMillis(newPosition.toLong()))
            }
        }
        position = newPosition
    }

    /**
     * Brings back a controller that the first tap hid and restarts its countdown. It then fades
     * the frame out and removes it from layout when the fade ends.
     */
    private fun FrameLayout.finishDoubleClick() {
        if (showControllerAfterDoubleTap) {
            isControllerVisible = true
            hideControllerDelayed()
            showControllerAfterDoubleTap = false
        }
        this.alpha = 1f
        animation {
            alpha(0f)
            withEndAction { this@finishDoubleClick.visibility = View.GONE }
        }
    }

    /**
     * Shows the frame and resets the circle to a tiny scale, offset half of mainHeight toward its
     * own side (left is negative). It then grows the circle back to full size at its place.
     */
    private fun FrameLayout.animateDoubleClick(
        viewToAnimate: View,
        isLeft: Boolean
    ) {
        alpha = 1f
        visibility = View.VISIBLE
        viewToAnimate.animation = null
        viewToAnimate.scaleX = 0.01f
        viewToAnimate.scaleY = 0.01f
        viewToAnimate.translationX = if (isLeft) {
            mainHeight.toFloat() / -2
        } else {
            mainHeight.toFloat() / 2
        }
        viewToAnimate.animation {
            scaleX(1f)
            scaleY(1f)
            translationX(0f)
        }
    }

    /**
     * The corner radius equals the view height. cornerRadii lists x/y pairs for top-left,
     * top-right, bottom-right and bottom-left. The left zone rounds its right corners, and the
     * right zone rounds its left corners.
     */
    fun setBackgroundWithRoundedCorners(it: View, height: Int, isLeft: Boolean) {
        val radius = height.toFloat()
        it.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(context.resources.getColor(R.color.colorOSDBackgroundDoubleClick))
            if (isLeft) {
                cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            } else {
                cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
        }
    }

    /**
     * Stores the player size for the double-tap animations and computes the bottom-panel centring
     * offset. For example, width 1080 and item width 200 give 540 − 100 = 440. It then restyles
     * all six double-tap backgrounds.
     */
    fun updateRoundedCorners(height: Int, width: Int) {
        this.mainHeight = height
        this.mainWidth = width
        this.bottomOffset =
            (mainWidth / 2) - (context.resources.getDimensionPixelSize(R.dimen.bottom_item_width) / 2)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_prev_circle), height, true)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_prev_circle_to_animate), height, true)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_prev_circle_to_animate2), height, true)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_next_circle), height, false)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_next_circle_to_animate), height, false)
        setBackgroundWithRoundedCorners(view.findViewById<View>(R.id.view_osd_next_circle_to_animate2), height, false)
    }

    /**
     * The title is shown when details are open or in landscape, and hidden otherwise.
     */
    private fun setProperExoTitleVisibility() {
        if (detailVisible || !isPortrait) {
            view.findViewById<LetterCapTextView>(R.id.internal_exo_title).visibility = View.VISIBLE
        } else {
            view.findViewById<LetterCapTextView>(R.id.internal_exo_title).visibility = View.GONE
        }
    }

    /**
     * Needs Play services to report success and a Cast context to be obtainable. Any exception
     * while obtaining the context means Cast is unavailable.
     */
    fun isCastApiAvailable(): Boolean {
        val isAvailable = when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> true
            else -> false
        }
        return try {
            CastContext.getSharedInstance(context)
            isAvailable
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Settings are closed before the host closes the player, and the expand icon is then updated
     * to the host's new state.
     */
    fun closePlayer() {
        isSettingsVisible = false
        playerApi.closePlayer()
        setCorrectExpandIcon()
    }

    /**
     * Tints the drawable with SRC_IN, so the colour replaces its pixels while keeping their shape.
     * It returns null when the resource cannot be loaded.
     */
    fun Context.drawableWithColor(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, drawableRes)
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * Forwards to the host.
     */
    fun setDefaultVideoTrack() {
        playerApi.setDefaultVideoFormat()
    }

    /**
     * Forwards the chosen video format index to the host.
     */
    fun setVideoFormatIndex(formatIndex: Int) {
        playerApi.setVideoFormatIndex(formatIndex)
    }

    /**
     * Forwards the chosen audio format index to the host.
     */
    fun setAudioFormatIndex(formatIndex: Int) {
        playerApi.setAudioFormatIndex(formatIndex)
    }

    private fun updateThumbDrawable() {
    }

    @Deprecated("No use for mobile", ReplaceWith(""))
    override fun showController(focusProgress: Boolean) {
    }
}
