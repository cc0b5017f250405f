/*
 * Converts between screen units using a Context's display metrics; only dp2px is public, and it
 * goes through applyDimension.
 */
package com.sollatia;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenUtils {
    /**
     * Get Screen width(px)
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * get Screen height(px)
     */
    public static int getScreenHeight(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * DP_TO_PX and SP_TO_PX are passed straight to TypedValue.applyDimension.
     */
    private static final int SP_TO_PX = TypedValue.COMPLEX_UNIT_SP;
    private static final int DP_TO_PX = TypedValue.COMPLEX_UNIT_DIP;
    /**
     * These two must differ from the TypedValue unit constants, since duplicate case labels in
     * applyDimension would not compile.
     */
    private static final int PX_TO_DP = 6;
    private static final int PX_TO_SP = 7;


    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        // The cast truncates: 10 dp at density 2.75 gives 27.5, which is returned as 27 px.
        return (int) applyDimension(
                DP_TO_PX, dpVal, context.getResources().getDisplayMetrics());
    }

    private static float applyDimension(int unit, float value,
                                        DisplayMetrics metrics) {
        switch (unit) {
            case DP_TO_PX:
            case SP_TO_PX:
                return TypedValue.applyDimension(unit, value, metrics);
            case PX_TO_DP:
                return value / metrics.density;
            case PX_TO_SP:
                return value / metrics.scaledDensity;
        }
        // Any unit not listed returns 0.
        return 0;
    }
}
