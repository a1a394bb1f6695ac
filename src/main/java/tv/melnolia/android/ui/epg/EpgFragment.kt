package tv.melnolia.android.ui.epg

import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.ui.base.WorkingNucleusFragment

/**
 * The newer EPG screen, driven by [EpgPresenter]; Nucleus creates the presenter from the
 * annotation. It has no injected members.
 */
@RequiresPresenter(EpgPresenter::class)
class EpgFragment : WorkingNucleusFragment<EpgPresenter>()
