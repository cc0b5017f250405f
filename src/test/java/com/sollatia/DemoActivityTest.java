/*
 * Builds a fresh DemoActivity through setup for each test and checks what its grid shows and which
 * screen each tap opens. Started intents are taken from the Robolectric shadow oldest first, so
 * each check reads the intent that its own click produced.
 */
package com.sollatia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        // The adapter holds 129 entries, but only the cells laid out on screen are children of the
        // grid.
        assertEquals(129, grid.getAdapter().getCount());
        assertEquals("Z\u00ec", pinyin(grid.getChildAt(0)));
        assertEquals("b\u01d0", pinyin(grid.getChildAt(5)));
        // 10 dp is 26 px; (1078 - 2 * 26) / 4 = 256.
        assertEquals(256, grid.getChildAt(5).findViewById(R.id.iv_word).getLayoutParams().height);
    }

    @Test
    public void tappingACellOpensTheVideoOfThatCell() {
        // Cell p opens (p+1).m4v with (p+1)_MP3_96.mp3: cell 0 gives 1 and cell 5 gives 6.
        String base = "https://media.example/LearnWriteHanZi/";
        assertVideo(0, base + "1.m4v", base + "1_MP3_96.mp3");
        assertVideo(5, base + "6.m4v", base + "6_MP3_96.mp3");
    }

    @Test
    public void reviewOpensThisAppInTheMarket() {
        activity.findViewById(R.id.btReview).performClick();
        assertMarket("market://details?id=com.sollatia");
    }

    @Test
    public void relatedAppsSearchesTheMarket() {
        activity.findViewById(R.id.btRelated).performClick();
        // The search term comes from a string resource, so the expected value follows any
        // translation of it.
        assertMarket("market://search?q=" + activity.getString(R.string.xuefengmusic));
    }

    private void assertVideo(int position, String videoUrl, String musicUrl) {
        // The position is also passed as the row id, and the click reaches the grid's item-click
        // listener just as a tap would.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoUrl, intent.getStringExtra(VideoActivity.VIDEO_URL));
        assertEquals(musicUrl, intent.getStringExtra(VideoActivity.MUSIC_URL));
    }

    private void assertMarket(String uri) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static String pinyin(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_pinyin)).getText().toString();
    }
}
