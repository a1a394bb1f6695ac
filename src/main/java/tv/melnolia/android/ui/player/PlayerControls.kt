/*
 * Keeps a PlayerInterface as its public player; the context argument is not stored.
 */
package tv.melnolia.android.ui.player

import android.content.Context

class PlayerControls(context: Context?, val player: PlayerInterface) {

}
