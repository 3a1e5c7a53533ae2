// Stand-in for smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener (library not served by
// the registry).
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

/**
 * Told when a GuideView is closed; view is the view the guide pointed at.
 */
public interface GuideListener {
    void onDismiss(View view);
}
