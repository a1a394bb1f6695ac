package tv.melnolia.common.model.entity

/**
 * EpgDao.getMinMaxStartTimestamp's row: the earliest end and the latest start, in seconds.
 */
class MinMaxEpg {
    var min: Long = 0
    var max: Long = 0
}
