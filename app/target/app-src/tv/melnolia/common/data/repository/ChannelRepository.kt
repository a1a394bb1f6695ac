package tv.melnolia.common.data.repository

import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.Config

@Singleton
class ChannelRepository @Inject constructor(
    private val dao: ChannelDao,
    private val config: Config
) {

    fun getAllChannels(): Maybe<List<Channel>> {
        // If the source yields nothing, the result is an empty list, not an empty Maybe, because
        // toList always emits.
        return dao.getAllChannels().flattenAsFlowable { channels ->
            channels
        }.map { channel ->
            channel.logoUrl = this.getLogo(channel.id)
            channel
        }.toList().toMaybe()
    }

    fun getChannelsByEpgId(epg_id: Long): List<Channel> {
        return dao.getChannelsWithEpgId(epg_id).map { channel ->
            channel.logoUrl = this.getLogo(channel.id)
            channel
        }.toList()
    }

    /**
     * Unlike getAllChannels and getChannelById, this does not fill in logoUrl.
     */
    fun getFirstChannelByEpgId(epg_id: Long): Maybe<Channel> {
        return dao.getFirstChannelWithEpgId(epg_id)
    }




    fun getChannelById(channelId: Long): Channel? {
        return dao.getChannelById(channelId)?.apply {
            this.logoUrl = this@ChannelRepository.getLogo(this.id)
        }
    }

    fun getMaybeChannelById(channelId: Long): Maybe<Channel> {
        return dao.getMaybeChannelById(channelId)

    }

    /**
     * Only {channel_id} and {size_code} are replaced, and the size is always 256. For channel 42,
     * "{channel_id}/{size_code}" becomes "42/256".
     */
    fun getLogo(channelId: Long): String {
        return "${config.channelLogoUrl}${config.channelLogoUrlSuffix}"
            .replace("{channel_id}", channelId.toString())
            .replace("{size_code}", "256")
    }

}
