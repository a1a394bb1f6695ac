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
 * inflated from layouts). Like the library's button it hides itself while no route to a cast
 * device is available, which here is always: whatever visibility the layout or the app asks for,
 * it stays gone.
 */
public class MediaRouteButton extends View {

    {
        super.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // No route is ever available, so the button stays hidden.
        super.setVisibility(GONE);
    }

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
