package tv.melnolia.common.model.entity

/**
 * One row of ChannelDao.getDistinctEpgIdsWithCatchupLength: an EPG id.
 */
class IdEpg {
    var id_epg: Int = 0
}
