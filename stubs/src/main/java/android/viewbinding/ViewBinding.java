/*
 * Stand-in for com.android.databinding:viewbinding, which the registry does not serve:
 * data binding 9.5.0's ViewDataBinding implements this interface.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
