/*
 * Binds one row per channel in the bottom player panel, showing that channel's current broadcast
 * with its poster, rating, progress and a "playing" marker. The owner assigns `channelDataset`,
 * and its setter looks up which row is playing before redrawing. A `ChannelChangedEvent` from the
 * bus updates the playing ids and redraws every row. While binding, the adapter asks the presenter
 * about lock state and live or archive mode, and hands row clicks back to it. The setter, the bus
 * handler and binding all share the playing ids and `selectedIndex`.
 */
package tv.melnolia.android.ui.player

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import tv.melnolia.android.GlideApp
import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.formatAsDayName
import tv.melnolia.common.util.formatAsTime
import tv.melnolia.common.util.subscribeSafe

class BottomPlayerPanelAdapter(private val config: Config, val presenter: BottomPlayerAdapterInterface, val rxBus: RxBus) :
        RecyclerView.Adapter<BottomPlayerPanelAdapter.MyViewHolder>() {

    /**
     * Stays -1 until a row matches the playing ids. Neither the setter nor binding resets it, so
     * it keeps the last match when a new list has none.
     */
    var selectedIndex = -1

    /**
     * -1 means nothing is playing. A row counts as playing only when both this and
     * `playingChannelId` match.
     */
    var playingBroadcastId = -1L
    var playingChannelId = -1L

    var channelDataset: List<Channel> = ArrayList()
        set(value) {
            // Takes the first match, e.g. playing ids (broadcast 7, channel 3) match the channel
            // with id 3 whose current broadcast has id 7.
            for (index in 0 until value.size) {
                if (value[index].currentEpg?.id == playingBroadcastId && value[index].id == playingChannelId) {
                    selectedIndex = index
                    break
                }
            }
            // Stored after the search, then every row is rebound so the playing marker follows the
            // new list.
            field = value
            notifyDataSetChanged()
        }

    init {
        // A null channel or a null current broadcast resets the ids to -1, which clears the
        // playing marker from all rows on the redraw.
        rxBus.register(ChannelChangedEvent::class).subscribeSafe {
            playingBroadcastId = it.channel?.currentEpg?.id ?: -1
            playingChannelId = it.channel?.id ?: -1
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_osd, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Everything below runs only when the channel has a current broadcast.
        val epg = channelDataset[position].currentEpg
        if (epg != null) {
            // Locked broadcasts stay hidden until the presenter reports unlocked. The same test
            // swaps the poster for the placeholder further down.
            holder.tvTitle.text = if (epg.isLocked && !presenter.isUnlocked()) {
                holder.itemView.context.getText(R.string.channel_epg_locked)
            } else {
                epg.name ?: ""
            }
            // Live mode shows the 1-based row number and channel name, e.g. "3 | name" at position
            // 2. Otherwise it shows the day ("today" or a day name) plus start and end times.
            val dateText = if (presenter.isDatasetLive()) {
                "${position + 1} | ${epg.channel?.name ?: ""}"
            } else {
                val day = if (DateUtils.isToday(epg.startMillis)) {
                    holder.itemView.context.getText(R.string.date_today)
                } else {
                    epg.startMillis.formatAsDayName()
                }
                "$day ${epg.startMillis.formatAsTime()}-${epg.endMillis.formatAsTime()}"
            }
            holder.tvSubtitle.text = dateText
            if (epg.isLocked && !presenter.isUnlocked()) {
                holder.ivPoster.setImageResource(R.drawable.poster_placeholder)
            } else {
                GlideApp.with(holder.ivPoster)
                        .load(epg.getPoster(config))
                        .placeholder(R.drawable.poster_placeholder)
                        .error(R.drawable.poster_placeholder)
                        .into(holder.ivPoster)
            }
            val rating = epg.csfd
            // A zero or negative rating hides the badge entirely.
            if (rating <= 0) {
                holder.tvRating.visibility = View.GONE
            } else {
                holder.tvRating.visibility = View.VISIBLE
                holder.tvRating.text = prepareRatingText(rating)
                // Tint bands: 66–100 and 33–65 get their own colours, and everything else (1–32 or
                // above 100) gets the default.
                ViewCompat.setBackgroundTintList(holder.tvRating, ContextCompat.getColorStateList(holder.tvRating.context,
                        when (rating) {
                            in 100 downTo 66 -> tv.melnolia.common.R.color.colorRating66
                            in 65 downTo 33 -> tv.melnolia.common.R.color.colorRating33
                            else -> tv.melnolia.common.R.color.colorRating
                        }))
            }
            // Only a broadcast running now shows its progress bar.
            if (epg.isNow) {
                holder.progress.visibility = View.VISIBLE
                holder.progress.progress = epg.runtimeProgress
            } else {
                holder.progress.visibility = View.GONE
            }

            // Matches against the broadcast's own `channelId`, whereas the setter compares the
            // list's channel id.
            if (playingBroadcastId == epg.id && playingChannelId == epg.channelId) {
                selectedIndex = position
                holder.ivIsPlaying.visibility = View.VISIBLE
                holder.tvIsPlaying.visibility = View.VISIBLE
                holder.bgIsPlaying.visibility = View.VISIBLE
            } else {
                holder.ivIsPlaying.visibility = View.GONE
                holder.tvIsPlaying.visibility = View.GONE
                holder.bgIsPlaying.visibility = View.GONE
            }

            // Full opacity only for broadcasts that have started and are watchable: in the
            // archive, running now, or recorded. All others are dimmed to half.
            holder.itemView.alpha = if (!epg.isFuture && (epg.isInArchive || epg.isNow || epg.isRecorded)) {
                1.0f
            } else {
                0.5f
            }
            // Set again on every bind so a recycled view always reports the broadcast it currently
            // shows.
            holder.itemView.setOnClickListener { presenter.onItemClicked(epg) }
        }
    }

    private fun prepareRatingText(rating: Int): CharSequence {
        val p = "$rating%"
        // Because the rating is an integer, '%' is always the last character, e.g. "85%" gives
        // index 2.
        val index = p.indexOf('%')
        val str = SpannableString(p)
        // smaller percent sign, bold number
        str.setSpan(RelativeSizeSpan(0.7f), index, index + 1, 0)
        str.setSpan(StyleSpan(Typeface.BOLD), 0, index, 0)
        return str
    }

    override fun getItemCount(): Int {
        return channelDataset.size
    }

    /**
     * Looks up the child views once per inflated row so binding does not search the layout again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title_item_bottom)
        var tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle_item_bottom)
        var ivPoster: AppCompatImageView = itemView.findViewById(R.id.iv_item_bottom)
        var tvRating: AppCompatTextView = itemView.findViewById(R.id.tv_rating_item_bottom)
        var progress: ProgressBar = itemView.findViewById(R.id.progress_item_bottom)
        var tvIsPlaying: AppCompatTextView = itemView.findViewById(R.id.tv_is_playing_bottom)
        var ivIsPlaying: AppCompatImageView = itemView.findViewById(R.id.iv_is_playing_bottom)
        var bgIsPlaying: View = itemView.findViewById(R.id.view_bg_is_playing_bottom)
    }

    /**
     * Implemented by the presenter. The two checks are queried again on every bind, so changes
     * show after the next redraw.
     */
    interface BottomPlayerAdapterInterface {
        fun onItemClicked(epg: Epg)
        fun isUnlocked(): Boolean
        fun isDatasetLive(): Boolean
    }
}
