/*
 * Stand-in for android.support.v7.app.MediaRouteButton (support mediarouter-v7, which is not
 * served here). This is a stand-in written from the app's callers, not the library's code.
 */
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The button that connects to a cast device. Here it is a plain View (so it can be inflated from
 * layouts) that {@link com.google.android.gms.cast.framework.CastButtonFactory} wires to the
 * stand-in cast framework: a tap connects to its one stand-in receiver, or disconnects. Like the
 * library's button it shows while a route to a cast device exists, which with that receiver is
 * always.
 */
public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
