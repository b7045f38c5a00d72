// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served
// by the registry here). Written from the generated binding classes, which implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
