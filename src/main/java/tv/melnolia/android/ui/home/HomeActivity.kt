/*
 * Hosts the home screen: it sends logged-out users to login, then drives five root tabs through a
 * FragNavController and keeps a player fragment, plus a detail pane on tablets, in fixed
 * containers beside them. Layout changes come from swapping ConstraintSets on the root constraint
 * layout: one captured from the first layout, one for expanded content, and one for the expanded
 * player. setFullscreen decides the system UI flags and is called again on resume, focus change,
 * rotation and player expansion. The presenter's viewModel holds the shared state that back
 * handling and navigation read: player visibility, orientation, last tab and the detail-over-video
 * flag.
 */
package tv.melnolia.android.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.Fragment
import android.view.View
import android.view.WindowManager
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import javax.inject.Inject
import nucleus5.factory.RequiresPresenter
import timber.log.Timber
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ActivityHomeBinding
import tv.melnolia.android.ui.base.BaseActivity
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.player.PlayerFragment
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.util.retain
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.entity.SearchSimilarEpg
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.editLayoutParams
import tv.melnolia.common.util.fragmentTransaction

@RequiresPresenter(HomePresenter::class)
class HomeActivity : BaseActivity<HomePresenter, ActivityHomeBinding>() {

    @Inject
    lateinit var config: Config

    /**
     * Holds the result of the last setFullscreen call, after its overrides, so
     * onWindowFocusChanged can reapply fullscreen.
     */
    var wasFullscreen: Boolean = false
    /**
     * Cloned from the live layout on first access. It must be read before any other set is
     * applied, or it would capture an expanded layout instead of the normal one.
     */
    val playerNormalSet: ConstraintSet by lazy {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.homeConstraint)
        constraintSet
    }
    /**
     * Built from a layout resource rather than the live view, so it can be read at any time;
     * handleExpansion(true) applies it.
     */
    val contentExpandedSet: ConstraintSet by lazy {
        val constraintSet = ConstraintSet()
        constraintSet.clone(
            this,
            R.layout.transition_activity_home_content_expanded
        )
        constraintSet
    }
    /**
     * Tab indices follow the order of the root list built in onCreate: 0 live, 1 EPG, 2 recording,
     * 3 search, 4 detail.
     */
    private val controller by lazy { FragNavController(supportFragmentManager, R.id.home_container) }

    /**
     * Finds the fragment added under the "player" tag in onCreate; null before it is added or if
     * the tag holds another type.
     */
    val playerFragment: PlayerFragment?
        get() {
            val fragment = supportFragmentManager.findFragmentByTag("player")
            return fragment as? PlayerFragment
        }

    /**
     * The "detail" tag is only given in onCreate on tablets, so on phones this lookup finds
     * nothing from that call.
     */
    val detailFragment: DetailFragment?
        get() {
            val fragment = supportFragmentManager.findFragmentByTag("detail")
            return fragment as? DetailFragment
        }

    /**
     * Tests the window's FLAG_FULLSCREEN bit: (flags and flag) != 0.
     */
    fun isFullscreen(): Boolean {
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        val windowAttributes = window.attributes
        return windowAttributes.flags and flag != 0
    }

    /**
     * The requested value can only be turned off here, never on. It becomes false when
     * Config.isLandscape is false, on a tablet whose player has not set overrideFullscreen, or
     * when the player is hidden. Example: tablet, landscape, player visible, overrideFullscreen
     * false, value true gives false.
     */
    fun setFullscreen(value: Boolean) {
        var isFullscreenActive = value
        if (!Config.isLandscape) {
            isFullscreenActive = false
        } else {
            if (isTablet()) {
                val player = playerFragment
                if (player == null || !player.overrideFullscreen) {
                    isFullscreenActive = false
                }
            }
            if (Config.isLandscape && !presenter.viewModel.isPlayerVisible.get()) {
                isFullscreenActive = false
            }
        }

        if (isFullscreenActive) {
            // The layout flags keep the content laid out behind the bars, so it does not jump when
            // they hide.
            var uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= 19)
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            window.decorView.systemUiVisibility = uiOptions
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set by the branch above.
            val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE

            window.decorView.systemUiVisibility = uiOptions

        }
        wasFullscreen = isFullscreenActive
    }

    val currentFragment: BaseFragment<*, *>?
        get() = controller.currentFrag as? BaseFragment<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the controller is set up, so onSaveInstanceState must cope with empty
        // root fragments.
        if (!config.isUserLoggedIn()) {
            LoginActivity.start(this)
            finish()
            return
        }

        // The position of each fragment here is its tab index; onBackPressed and
        // navigateToDetailCommon rely on detail being index 4.
        val fragmentsList = listOf<BaseFragment<*, *>>(
            LiveFragment(),
            ObsoleteEpgFragment(),
            RecordingFragment(),
            SearchFragment(),
            DetailFragment().retain()
        )
        controller.rootFragments = fragmentsList
        // Starts on tab 0, or on the saved tab when state is restored.
        controller.initialize(0, savedInstanceState)
        controller.defaultTransactionOptions = FragNavTransactionOptions.newBuilder()
            .setEnterAnimation(R.anim.enter_anim)
            .setExitAnimation(R.anim.exit_anim)
            .build()
        // Keeps isDetail in step with tab switches only; pushes within a tab go to the empty
        // callback.
        controller.transactionListener = object : FragNavController.TransactionListener {
            override fun onTabTransaction(fragment: Fragment?, index: Int) {
                presenter.viewModel.isDetail.set(fragment is DetailFragment)
            }

            override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {
            }
        }

        // Only on first creation; after recreation the fragment manager restores these fragments,
        // and the current tab fragment is told instead.
        if (savedInstanceState == null) {
            fragmentTransaction {
                replace(R.id.home_player, PlayerFragment().retain(), "player")
                if (isTablet())
                    replace(R.id.home_detail, DetailFragment().retain(), "detail")
            }
        } else {
            currentFragment?.onReinstated()
        }
        presenter.viewModel.isPortrait.set(isPortrait)
        // forces the lazy normal set to be captured from the initial layout
        playerNormalSet
        window.decorView
            .setOnSystemUiVisibilityChangeListener(object : View.OnSystemUiVisibilityChangeListener {
                override fun onSystemUiVisibilityChange(visibility: Int) {
                    // (visibility and flag) == flag; while the navigation bar stays hidden there
                    // is nothing to restore.
                    if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                        return
                    }
                    // In landscape, immersive flags are reapplied only when the activity reports
                    // portrait. In portrait, flags are cleared when the status bar is shown and
                    // kept when it is hidden. These flags go on homeConstraint, not the decor
                    // view.
                    if (Config.isLandscape) {
                        if (!this@HomeActivity.isPortrait)
                            return

                        var uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        if (Build.VERSION.SDK_INT >= 19) {
                            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        }
                        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
                        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE
                        binding.homeConstraint.systemUiVisibility = uiOptions

                    } else {
                        if (this@HomeActivity.isPortrait
                            && visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0
                        ) {
                            val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
                            binding.homeConstraint.systemUiVisibility = uiOptions

                        } else if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
                            && this@HomeActivity.isPortrait
                        ) {
                            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                            binding.homeConstraint.systemUiVisibility = uiOptions

                        }
                    }
                }
            })
        // Runs last so the layout params match the orientation stored above.
        updatePlayerPosition()
    }

    override fun ActivityHomeBinding.initialize() {
        // Selection switches tabs; reselecting the current tab clears its stack.
        homeBottomNavigation.setOnNavigationItemSelectedListener { digestMenuItem(it.itemId) }
        homeBottomNavigation.setOnNavigationItemReselectedListener { digestMenuItemReselection(it.itemId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empty when onCreate left early for a logged-out user; the controller is then skipped.
        if (controller.rootFragments == null || controller.rootFragments!!.isEmpty()) return
        controller.onSaveInstanceState(outState)
    }

    override fun onCreateLayout(): Int {
        return R.layout.activity_home
    }

    /**
     * Back is offered in order to the current fragment, the tab's stack, the detail tab, the
     * player, and finally the system.
     */
    override fun onBackPressed() {
        val frag = controller.currentFrag
        if (frag is BaseFragment<*, *>) {
            if (frag.onBackPressed())
                return
        }
        if (!controller.isRootFragment) {
            if (controller.popFragment())
                return
        }
        // Index 4 is the detail tab; back returns to the tab stored in lastTab and resets it to
        // -1.
        if (controller.currentStackIndex == 4) {
            presenter.resetShowDetailOverVideo()
            controller.switchTab(presenter.viewModel.lastTab.get())
            presenter.viewModel.lastTab.set(-1)
            return
        }
        if (presenter.viewModel.isPlayerVisible.get()) {
            presenter.closePlayer()
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration counts as landscape.
        presenter.viewModel.isPortrait.set(newConfig != null && newConfig.isPortrait)
        currentFragment?.onReinstated()
        setFullscreen(!isPortrait)
        updatePlayerPosition()
        Timber.w("Configuration has changed! HomeActivity")
        presenter.postNewConfiguration(newConfig)
        // The expanded set depends on orientation, so it is rebuilt for the new one.
        if (presenter.isPlayerExpanded) {
            handlePlayerExpansion(true)
        }
    }

    /**
     * Phones only. Portrait gives a 16:9 player with the container below it; landscape stretches
     * the player to the parent bottom and pins the container to the parent top. Tablet layouts are
     * left as inflated.
     */
    private fun updatePlayerPosition() {
        if (!isTablet()) {
            binding.homePlayer.editLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = if (this@HomeActivity.isPortrait) "16:9" else null; bottomToBottom = if (this@HomeActivity.isPortrait) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID }
            binding.homeContainer.editLayoutParams<ConstraintLayout.LayoutParams> { topToTop = if (this@HomeActivity.isPortrait) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID; topToBottom = if (this@HomeActivity.isPortrait) R.id.home_player else ConstraintLayout.LayoutParams.UNSET }
        }
    }

    private fun digestMenuItem(menuItemId: Int): Boolean {
        when (menuItemId) {
            R.id.tab_live -> navigateToLive()
            R.id.tab_epg -> navigateToEpg()
            R.id.tab_recording -> navigateToRecording()
            R.id.tab_search -> navigateToSearch()
        }
        // Always true so the bottom bar marks the item selected, even for an unknown id.
        return true
    }

    private fun digestMenuItemReselection(menuItemId: Int) {
        // The id is ignored; any reselection clears the current tab's stack.
        controller.clearStack()
    }

    /**
     * On phones the player closes when leaving for a tab; on tablets it stays and the presenter
     * checks the detail pane instead.
     */
    fun navigateToLive() {
        presenter.isExpanded.set(false)
        if (!isTablet()) {
            presenter.closePlayer()
        } else {
            presenter.checkCorrectDetail()
        }
        controller.switchTab(0)
    }

    fun navigateToEpg() {
        presenter.isExpanded.set(false)
        if (!isTablet())
            presenter.closePlayer()
        controller.switchTab(1)
    }

    fun navigateToRecording() {
        presenter.isExpanded.set(false)
        if (!isTablet())
            presenter.closePlayer()
        // The tab is switched first so currentFrag is the recording fragment when update runs.
        controller.switchTab(2)
        (controller.currentFrag as? RecordingFragment)?.update()
    }

    fun navigateToSearch() {
        presenter.isExpanded.set(false)
        if (!isTablet())
            presenter.closePlayer()
        controller.switchTab(3)
        (controller.currentFrag as? SearchFragment)?.focusSearch()
    }

    fun navigateToDetail(epg: Epg) {
        navigateToDetailCommon(epg)
    }

    fun navigateToDetail(epg: SearchSimilarEpg) {
        navigateToDetailCommon(epg)
    }

    fun navigateToDetail(recorded: Recorded) {
        navigateToDetailCommon(recorded)
    }

    /**
     * On tablets only the fixed detail pane is updated. On phones the current tab is stored in
     * lastTab, then the detail tab is shown at its root. Example: from tab 2, back returns to tab
     * 2. In landscape, detail is also flagged to show over the video.
     */
    private fun navigateToDetailCommon(data: Any) {
        presenter.isExpanded.set(false)
        if (isTablet()) {
            detailFragment?.updateWith(data)
            return
        }

        if (controller.currentStackIndex != 4) {
            if (!presenter.viewModel.isPortrait.get())
                presenter.viewModel.showDetailOverVideo.set(true)
            presenter.viewModel.lastTab.set(controller.currentStackIndex)
            controller.switchTab(4)
            controller.clearStack()
            (currentFragment as? DetailFragment)?.updateWith(data)
        } else {
            if (!presenter.viewModel.isPortrait.get())
                presenter.viewModel.showDetailOverVideo.set(true)
            (currentFragment as? DetailFragment)?.updateWith(data)
        }
    }

    /**
     * Built fresh on every call, unlike the cached sets, so it always matches the current
     * orientation.
     */
    fun getPlayerExpandedSet(): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(
            this,
            when (resources.configuration.isPortrait) {
                true -> R.layout.transition_activity_home_player_expanded_portrait
                false -> R.layout.transition_activity_home_player_expanded_landscape
            }
        )
        return constraintSet
    }

    /**
     * Can be called again after rotation to rebuild the expanded layout for the new orientation.
     */
    fun handlePlayerExpansion(isExpanded: Boolean) {
        val binding = binding
        val constraintLayout = binding.homeConstraint
        val set = when (isExpanded) {
            true -> getPlayerExpandedSet()
            false -> playerNormalSet
        }
        // Set before setFullscreen, whose tablet check reads overrideFullscreen.
        playerFragment?.overrideFullscreen = isExpanded
        setFullscreen(isExpanded)
        // Applied before the visibility below, so the set does not override it.
        set.applyTo(constraintLayout)
        val visibility = when (presenter.viewModel.isPlayerVisible.get()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.homePlayer.visibility = visibility

    }

    /**
     * Fullscreen is still vetoed by setFullscreen if the presenter already reports the player as
     * hidden.
     */
    fun handlePlayerState(isVisible: Boolean) {
        setFullscreen(isVisible)
        if (!isVisible)
            playerFragment?.dropContent()
    }

    override fun onResume() {
        super.onResume()
        // Landscape asks for fullscreen; setFullscreen may still refuse.
        setFullscreen(!isPortrait)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Runs on focus loss as well as gain, but only if the last call left fullscreen on.
        if (wasFullscreen) {
            setFullscreen(true)
        }
    }

    /**
     * Toggles between expanded content and the normal set. Player visibility is reset afterwards,
     * since applying a set also sets view visibility.
     */
    fun handleExpansion(isExpanded: Boolean) {
        val binding = binding
        val constraintLayout = binding.homeConstraint
        val set = when (isExpanded) {
            true -> contentExpandedSet
            false -> playerNormalSet
        }
        set.applyTo(constraintLayout)
        val visibility = when (presenter.viewModel.isPlayerVisible.get()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.homePlayer.visibility = visibility
        if (visibility == View.VISIBLE)
            // homeDetail is nullable in the binding, so it exists only in some layout variants; it
            // is shown together with the player.
            binding.homeDetail?.visibility = View.VISIBLE
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes activities
            // above an existing instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
