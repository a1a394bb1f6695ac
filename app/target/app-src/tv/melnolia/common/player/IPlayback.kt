package tv.melnolia.common.player

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.player.delegates.Loader

@Deprecated("")
interface IPlayback {

	fun setLoader(loader: Loader)
	/**
	 * startOffset is 0L when the caller omits it.
	 */
	fun start(startOffset: Long = 0L)
	fun restart()
	fun update(epg: Epg)
}
