/* Stand-in for softpro.naseemali.ShapedNavigationView, which no registry here serves: the plain material NavigationView under its name. */
package softpro.naseemali;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

public class ShapedNavigationView extends NavigationView {
    public ShapedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
