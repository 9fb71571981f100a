/*
 * Colors a window's status and navigation bars from two t12 styles and sets their icon appearance
 * through a controller chosen by Android version; reset does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarsStyler {
    public void apply(t12 statusBarStyle, t12 navigationBarStyle, Window window, View view, boolean darkStatusBar, boolean darkNavigationBar) {
        // These getClass calls only make a null argument throw NullPointerException straight away.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        l92.m(window, false);
        // Each bar uses its style's b color when its dark flag is set and its a color otherwise.
        window.setStatusBarColor(darkStatusBar ? statusBarStyle.b : statusBarStyle.a);
        window.setNavigationBarColor(darkNavigationBar ? navigationBarStyle.b : navigationBarStyle.a);
        int sdkInt = Build.VERSION.SDK_INT;
        ca2 insetsController;
        // API 35 and later, 30 to 34, and older releases each get their own controller class, and
        // the controller receives the negated dark flags.
        if (sdkInt >= 35) {
            insetsController = new uf2(window);
        } else if (sdkInt >= 30) {
            insetsController = new tf2(window);
        } else {
            insetsController = new sf2(window);
        }
        insetsController.d(!darkStatusBar);
        insetsController.c(!darkNavigationBar);
    }

    public void reset(Window window) {
    }
}
