/*
 * Launches the app under Robolectric as a launcher would, then prints the title, the two button
 * labels, the grid's cell count and the pinyin of the cells laid out on screen. It asserts nothing
 * and passes unless a step throws.
 */
package com.sollatia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric is its host: this resolves the launch intent of com.sollatia as a
 * phone's launcher does, starts that activity and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.sollatia");
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Buttons: [" + ((Button) activity.findViewById(R.id.btReview)).getText()
                + "] [" + ((Button) activity.findViewById(R.id.btRelated)).getText() + "]");
        GridView grid = activity.findViewById(R.id.gv_font);
        System.out.println("Grid: " + grid.getAdapter().getCount() + " cells");
        StringBuilder cells = new StringBuilder("First cells:");
        // Only cells laid out on screen count as children, so this lists fewer cells than the
        // adapter holds.
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.append(' ').append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_pinyin)).getText());
        }
        System.out.println(cells);
    }
}
