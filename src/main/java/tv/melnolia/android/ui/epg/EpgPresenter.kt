package tv.melnolia.android.ui.epg

import nucleus5.presenter.RxPresenter

/**
 * Presenter of the newer EPG screen ([EpgFragment]). [EpgAdapter] binds it to every cell as the
 * layouts' presenter variable. It has no injected members.
 */
class EpgPresenter : RxPresenter<EpgFragment>()
