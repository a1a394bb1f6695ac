/*
 * Runs the video player screen as a fragment and hands almost all of its work to PlayerPresenter
 * and that presenter's playerManager. When the binding is set up, the binding's player view is
 * attached to the manager together with an ExoMobileDelegate built from the presenter, its config
 * and rxBus, and the sliding and menu views. On pause the player is stopped, and on resume it is
 * rebuilt if it was released and then restarted. On destroy the presenter is torn down.
 */
package tv.melnolia.android.ui.player

import android.content.res.Configuration
import android.support.annotation.UiThread
import nucleus5.factory.RequiresPresenter
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentPlayerBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.isPortrait
import tv.melnolia.common.model.entity.Channel

@RequiresPresenter(PlayerPresenter::class)
class PlayerFragment : BaseFragment<PlayerPresenter, FragmentPlayerBinding>() {

    var overrideFullscreen = false

    override fun onCreateLayout() = R.layout.fragment_player

    private val isLandscape: Boolean
        get() = (isPortrait.not())

    /**
     * This uses view!!, so it must run only after the fragment's view exists. The presenter is
     * cast to PlayerInterface, and that cast throws if the presenter does not implement it.
     */
    override fun FragmentPlayerBinding.initialize() {
        this@PlayerFragment.presenter.playerManager
            .attachToPlayer(
                player,
                ExoMobileDelegate(
                    player,
                    this@PlayerFragment.presenter as PlayerInterface,
                    view!!.findViewById(R.id.sliding_layout),
                    view!!.findViewById(R.id.menu_view),
                    this@PlayerFragment.presenter.config,
                    this@PlayerFragment.presenter.rxBus
                )
            )
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        presenter.playerManager.stop(forceStop = false)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // This must come before restart() so that a released player is recreated and reattached
        // before the presenter restarts playback.
        reinitialize()
        presenter.restart()
        if (resources.configuration.isPortrait) {
        }
    }

    override fun onDestroy() {
        disassemble()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    fun newConfiguration(newConfig: Configuration?) {
        Timber.w("Configuration has changed! PlayerFragment")
        newConfig?.run {
            if (newConfig.isPortrait) {
            }
        }
    }

    /**
     * Lays the player controls out for a Configuration.ORIENTATION_* value: portrait or landscape.
     */
    fun setOrientation(orientation: Int) {
        // Any value other than ORIENTATION_PORTRAIT counts as not portrait, including
        // ORIENTATION_UNDEFINED.
        presenter.playerHandler.isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun stop() {
        presenter.stop()
    }

    private fun disassemble() {
        presenter.disassemble()
    }

    // Recreates the player and reattaches the view when the previous player was released
    private fun reinitialize() {
        if(presenter.playerManager.isReleased) {
            presenter.playerManager.initialize()
            withBinding { initialize() }
        }
    }

    fun dropContent() = presenter.dropContent()

    fun navigateToPlayer(channel: Channel, isLive: Boolean) {
        // The channel is assigned first so that the play call chosen below acts on the new
        // channel.
        presenter.channel = channel

        if (isLive) {
            presenter.playLive()
        } else {
            presenter.playArchive()
        }
    }

    @UiThread
    fun updatePlayerIfPlayingLive(it: Channel) {
        // The channel is replaced only when the update is sameAs the current channel and the
        // presenter is playing live. An update for another channel, or for the same channel during
        // archive playback, is ignored.
        presenter.channel.takeIf { current -> current.sameAs(it) && presenter.isLive() }?.run {
            presenter.channel = it
        }
    }

}
