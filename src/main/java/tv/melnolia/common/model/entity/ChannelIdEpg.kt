package tv.melnolia.common.model.entity

/**
 * One row of ChannelDao.getDistinctEpgIds: an EPG id that the channels use.
 */
class ChannelIdEpg {
    var id_epg: Long = 0
}
