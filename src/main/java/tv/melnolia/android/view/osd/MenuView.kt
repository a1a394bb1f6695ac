/*
 * Shows an on-screen settings menu as a vertical list of inflated rows, switching between a main
 * menu and submenus for sleep timer, stream quality and sound. createMenu rebuilds every row from
 * an array and wires each row's click either to open a submenu or to apply a choice. Applying a
 * choice is forwarded to the ExoMobileDelegate, and the settings are hidden through its
 * isSettingsVisible flag. Sleep choices go through setSelectedSleepValue, which cancels any
 * pending Rx timer and either starts a new one that calls requestSleepNow or sets hasPendingSleep
 * for the end-of-content option. The quality and sound lists stay empty until setVideoTrackGroup
 * and setAudioTrackGroup fill them.
 */
package tv.melnolia.android.view.osd

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.source.TrackGroup
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import tv.melnolia.android.R
import tv.melnolia.android.ui.player.ExoMobileDelegate
import tv.melnolia.common.util.inflater
import tv.melnolia.common.util.subscribeSafe

class MenuView @JvmOverloads constructor(
		context: Context?,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val TYPE_SLEEP = 1
	/**
	 * Sleep option ids come from integer resources, so they serve both as the TYPE of SLEEP_MENU
	 * rows and as the values matched in setSelectedSleepValue and getStringForSleepValue.
	 */
	private val TYPE_SLEEP_NEVER = this.context.resources.getInteger(R.integer.minute_never)
	private val TYPE_SLEEP_15 = this.context.resources.getInteger(R.integer.minute_15)
	private val TYPE_SLEEP_30 = this.context.resources.getInteger(R.integer.minute_30)
	private val TYPE_SLEEP_60 = this.context.resources.getInteger(R.integer.minute_60)
	private val TYPE_SLEEP_END = this.context.resources.getInteger(R.integer.minute_end)

	private val TYPE_VIDEO = 2
	/**
	 * Every row in the quality or sound submenu carries this same TYPE, so the chosen row is told
	 * apart by its index, not by its type.
	 */
	private val TYPE_VIDEO_VALUE = 21

	private val TYPE_AUDIO = 3
	private val TYPE_AUDIO_VALUE = 31

	/**
	 * Replaced whole by the set...TrackGroup methods; while these are empty, clicking the quality
	 * or sound row in the main menu does nothing.
	 */
	private var videoValues: Array<OsdMenuItem> = arrayOf()
	private var audioValues: Array<OsdMenuItem> = arrayOf()

	var exoMobileDelagate: ExoMobileDelegate? = null

	// -1 until the stream's tracks are known: createMainMenu leaves those subtitles alone then.
	private var selectedVideoIndex = -1
	private var selectedAudioIndex = -1
	private var selectedSleepValue = TYPE_SLEEP_NEVER
	/**
	 * Public so callers can check it; every change of the sleep value clears it, and only the
	 * end-of-content option sets it again.
	 */
	var hasPendingSleep = false
	private var delayedSleeper: Disposable? = null

	/**
	 * Lazy, so the resources are read on first use; createMainMenu rewrites these subtitles before
	 * each showing, so the sleep subtitle here is only the initial one.
	 */
	private val MAIN_MENU by lazy {
		arrayOf(
				OsdMenuItem(
						TYPE_SLEEP,
						context?.resources?.getString(R.string.osd_sleep) ?: "",
						getStringForSleepValue(selectedSleepValue) ?: "",
						false, false
				),
				OsdMenuItem(
						TYPE_VIDEO,
						context?.resources?.getString(R.string.osd_stream_quality) ?: "",
						"",
						false,
						false
				),
				OsdMenuItem(
						TYPE_AUDIO,
						context?.resources?.getString(R.string.osd_sound) ?: "",
						"",
						false,
						false
				)
		)
	}

	private val SLEEP_MENU by lazy {
		arrayOf(
				OsdMenuItem(TYPE_SLEEP_NEVER, getStringForSleepValue(TYPE_SLEEP_NEVER) ?: "", "", true, false),
				OsdMenuItem(TYPE_SLEEP_15, getStringForSleepValue(TYPE_SLEEP_15) ?: "", "", true, false),
				OsdMenuItem(TYPE_SLEEP_30, getStringForSleepValue(TYPE_SLEEP_30) ?: "", "", true, false),
				OsdMenuItem(TYPE_SLEEP_60, getStringForSleepValue(TYPE_SLEEP_60) ?: "", "", true, false),
				OsdMenuItem(TYPE_SLEEP_END, getStringForSleepValue(TYPE_SLEEP_END) ?: "", "", true, false)
		)
	}

	/**
	 * For example, choosing 30 minutes disposes any old timer and subscribes a new 30-minute timer
	 * that calls requestSleepNow.
	 */
	private fun setSelectedSleepValue(value: Int) {
		selectedSleepValue = value
		hasPendingSleep = false
		// a previously scheduled sleep timer must not fire after the value changed
		delayedSleeper?.dispose()
		when (value) {
			TYPE_SLEEP_END -> hasPendingSleep = true
			TYPE_SLEEP_NEVER -> delayedSleeper?.dispose()
			TYPE_SLEEP_15 ->
				delayedSleeper = Observable.timer(15, TimeUnit.MINUTES).subscribeSafe { requestSleepNow() }
			TYPE_SLEEP_30 ->
				delayedSleeper = Observable.timer(30, TimeUnit.MINUTES).subscribeSafe { requestSleepNow() }
			TYPE_SLEEP_60 ->
				delayedSleeper = Observable.timer(60, TimeUnit.MINUTES).subscribeSafe { requestSleepNow() }
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		setSelectedSleepValue(TYPE_SLEEP_NEVER)
		// Raises this view above its siblings in the parent so the menu is drawn on top.
		bringToFront()
	}

	/**
	 * Values other than the five sleep ids get an empty label.
	 */
	private fun getStringForSleepValue(sleepType: Int) = when (sleepType) {
		TYPE_SLEEP_NEVER -> context?.resources?.getString(R.string.sleep_never)
		TYPE_SLEEP_15 -> context?.resources?.getString(R.string.sleep_15_minutes)
		TYPE_SLEEP_30 -> context?.resources?.getString(R.string.sleep_30_minutes)
		TYPE_SLEEP_60 -> context?.resources?.getString(R.string.sleep_60_minutes)
		TYPE_SLEEP_END -> context?.resources?.getString(R.string.sleep_after_end)
		else -> ""
	}

	/**
	 * Drops the previous rows and inflates a fresh row per item; with selectedItemType given, only
	 * items whose TYPE equals it are marked selected and all others are cleared, while the default
	 * -1 keeps each item's own isSelected, as the video and audio arrays need.
	 */
	fun createMenu(items: Array<OsdMenuItem>, selectedItemType: Int = -1) {
		removeAllViews()
		if (selectedItemType > -1) {
			items.forEach { item ->
				item.isSelected = item.TYPE == selectedItemType
			}
		}
		items.forEachIndexed { index, item ->
			val itemView = inflater.inflate(R.layout.item_osd_menu, null)
			addView(itemView)

			val tvTitle = itemView.findViewById<TextView>(R.id.tv_osd_menu_title)
			val tvSubtitle = itemView.findViewById<TextView>(R.id.tv_osd_menu_subtitle)
			val ivSelected = itemView.findViewById<AppCompatImageView>(R.id.iv_selected_osd_menu)

			tvTitle.text = item.title
			tvSubtitle.text = item.subtitle

			itemView.isClickable = true
			// VISIBLE marks the selected choice, INVISIBLE keeps the space on other selectable
			// rows so titles line up, and GONE hides the check on non-selectable main-menu rows.
			ivSelected.visibility = if (item.isSelectable) {
				if (item.isSelected) {
					View.VISIBLE
				} else {
					View.INVISIBLE
				}
			} else {
				View.GONE
			}

				itemView.setOnClickListener {
					when {
						// Opens the sleep submenu with the current sleep value checked.
						item.TYPE == TYPE_SLEEP -> createMenu(SLEEP_MENU, selectedSleepValue)

						item.TYPE == TYPE_SLEEP_NEVER
								|| item.TYPE == TYPE_SLEEP_15
								|| item.TYPE == TYPE_SLEEP_30
								|| item.TYPE == TYPE_SLEEP_60
								|| item.TYPE == TYPE_SLEEP_END -> {
							onSleepClicked(item.TYPE)
							setSelectedSleepValue(item.TYPE)
						}

						item.TYPE == TYPE_VIDEO -> {
							if(videoValues.isNotEmpty()) {
								createMenu(videoValues)
							}
						}
						// The index is the row's position in videoValues, since that array built
						// this list; row 0 is the auto entry.
						item.TYPE == TYPE_VIDEO_VALUE -> onVideoValueClicked(index)
						item.TYPE == TYPE_AUDIO -> {
							if(audioValues.isNotEmpty()) {
								createMenu(audioValues)
							}
						}
						item.TYPE == TYPE_AUDIO_VALUE -> onAudioValueClicked(index)
					}
				}

		}
	}

	private fun onVideoValueClicked(index: Int) {
		if (index == 0) {
			exoMobileDelagate?.setDefaultVideoTrack()
		} else {
			// Row 0 is the auto entry added by setVideoTrackGroup, so every later row is shifted
			// by one: row 2 selects format index 1.
			exoMobileDelagate?.setVideoFormatIndex(index - 1)
		}
		// Moves the check mark in the stored array so the next createMenu(videoValues) shows it on
		// the new row.
		videoValues[selectedVideoIndex].isSelected = false
		videoValues[index].isSelected = true
		selectedVideoIndex = index
		setSettingsVisible(false)
	}

	private fun onAudioValueClicked(index: Int) {
		// Audio rows have no auto entry, so the row index is passed through unchanged.
		exoMobileDelagate?.setAudioFormatIndex(index)
		audioValues[selectedAudioIndex].isSelected = false
		audioValues[index].isSelected = true
		selectedAudioIndex = index
		setSettingsVisible(false)
	}

	fun setExoMobileDelegate(exoMobileDelegate: ExoMobileDelegate) {
		exoMobileDelagate = exoMobileDelegate
	}

	fun requestSleepNow() {
		// Resetting first cancels any timer and clears hasPendingSleep before the player is
		// closed.
		setSelectedSleepValue(TYPE_SLEEP_NEVER)
		exoMobileDelagate?.closePlayer()
	}

	private fun onSleepClicked(value: Int) {
		setSelectedSleepValue(value)
		setSettingsVisible(false)
	}

	/**
	 * Only showing rebuilds the list as the main menu; hiding just clears the delegate flag and
	 * leaves the current rows in place.
	 */
	private fun setSettingsVisible(visible: Boolean) {
		if (visible) {
			createMainMenu()
		}
		exoMobileDelagate?.isSettingsVisible = visible
	}

	/**
	 * For example, after the 1080-high format is picked, the quality row's subtitle becomes
	 * "1080p" taken from videoValues.
	 */
	fun createMainMenu() {
		MAIN_MENU.forEach { item ->
			if (item.TYPE == TYPE_SLEEP) {
				item.subtitle = getStringForSleepValue(selectedSleepValue) ?: ""
			} else if (item.TYPE == TYPE_VIDEO) {
				if (selectedVideoIndex > -1) {
					item.subtitle = videoValues[selectedVideoIndex].title
				}
			} else if (item.TYPE == TYPE_AUDIO) {
				if (selectedAudioIndex > -1) {
					item.subtitle = audioValues[selectedAudioIndex].title
				}
			}
		}
		createMenu(MAIN_MENU)
	}

	fun dispose() {
		// A disposed timer never fires, so requestSleepNow cannot run after this.
		delayedSleeper?.dispose()
	}

	fun setVideoTrackGroup(trackGroup: TrackGroup) {
		// Resets to the auto row, which is built already selected.
		selectedVideoIndex = 0
		val items = LinkedList<OsdMenuItem>()
		items.add(OsdMenuItem(TYPE_VIDEO_VALUE, context?.resources?.getString(R.string.value_auto) ?: "", "", true, true))
		for (j in 0 until trackGroup.length) {
			val format = trackGroup.getFormat(j)
			// One row per format in the group's order, which keeps index - 1 in
			// onVideoValueClicked pointing at the same format.
			items.add(OsdMenuItem(TYPE_VIDEO_VALUE, "%dp".format(format.height), "", true, false))
		}
		videoValues = items.toTypedArray()
	}

	fun setAudioTrackGroup(trackGroup: TrackGroup) {
		selectedAudioIndex = 0
		val items = LinkedList<OsdMenuItem>()
		for (j in 0 until trackGroup.length) {
			val format = trackGroup.getFormat(j)
			// The first format starts selected to match selectedAudioIndex 0; formats without a
			// language get a fixed fallback title.
			items.add(OsdMenuItem(TYPE_AUDIO_VALUE, format.language ?: "nic", "", true, j== 0))
		}
		audioValues = items.toTypedArray()
	}
}
