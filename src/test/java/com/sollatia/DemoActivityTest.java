package com.sollatia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 1078 px wide at density 2.625, so that the truncations in the sizes show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class DemoActivityTest {
    private final DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.gv_font);

    @Test
    public void gridShowsEachPinyinOverAQuarterWidthImage() {
        assertEquals(129, grid.getAdapter().getCount());
        assertEquals("Z\u00ec", pinyin(grid.getChildAt(0)));
        assertEquals("b\u01d0", pinyin(grid.getChildAt(5)));
        // 10 dp is 26 px; (1078 - 2 * 26) / 4 = 256.
        assertEquals(256, grid.getChildAt(5).findViewById(R.id.iv_word).getLayoutParams().height);
    }

    private static String pinyin(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_pinyin)).getText().toString();
    }
}
