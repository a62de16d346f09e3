/*
 * Adjusts an activity's window around its system bars: it colors the status and navigation bars,
 * picks dark or light status icons from the color's brightness, and sizes a placeholder view to
 * the status bar. The activities call setNavbarColor and setStatusBar in onCreate, then size their
 * top bar with setMyBarHeight.
 */
package com.braletro.stbkread.base.system;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 透明导航栏
     */
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色，浅色背景时用深色文字
     */
    public static void setStatusBar(Activity activity, int colorId) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity, colorId);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Starts from the existing flags so that only the light-status bit changes.
        int flags = decor.getSystemUiVisibility();
        // Dark icons are chosen only for a visible light color: white 0xFFFFFFFF has alpha 255 and
        // brightness 255 > 186, so the flag is set, while a fully transparent color always clears
        // it.
        if (Color.alpha(color) > 0 && isLight(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 顶部占位 view 的高度设为状态栏高度
     */
    public static void setMyBarHeight(View view, Activity activity) {
        int height = 0;
        // If the system dimension is not found, height stays 0 and the view collapses.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet gets new ones at full width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    private static boolean isLight(int color) {
        // Weighted brightness with weights 0.299, 0.587 and 0.114; pure green 0xFF00FF00 gives
        // 149.7, below 186, so it counts as dark.
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 > 186;
    }
}
