/*
 * View action that takes the configuration from a NewConfiguration bus event and hands it to the
 * fragment's newConfiguration.
 */
package tv.melnolia.android.ui.player

import tv.melnolia.common.model.rxbus.NewConfiguration

class NewConfigurationApply(private val configuration: NewConfiguration) : (PlayerFragment) -> Unit {

    override fun invoke(fragment: PlayerFragment) {
        fragment.newConfiguration(configuration.newConfiguration)
    }
}
