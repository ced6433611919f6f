// Stands in for androidx.viewbinding.ViewBinding (not on the class path): a binding that hands out its root view.
package binding;

import android.view.View;

public interface RootBinding {
    View getRoot();
}
