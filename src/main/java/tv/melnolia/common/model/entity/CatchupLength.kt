package tv.melnolia.common.model.entity

/**
 * One row of ChannelDao.getDistinctCatchupLength: a channel's archive length in hours.
 */
class CatchupLength {
    var catchup_length: Int = 0
}
