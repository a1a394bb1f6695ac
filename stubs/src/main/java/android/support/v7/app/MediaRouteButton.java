/*
 * Stand-in for android.support.v7.app.MediaRouteButton (support mediarouter-v7, which is not
 * served here). This is a stand-in written from the app's callers, not the library's code.
 */
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The button that opens the cast device chooser. Here it is a plain, empty View (so it can be
 * inflated from layouts); with no cast devices around there is nothing to choose, and its
 * visibility is whatever the layout and the app set.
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
