/*
 * Runs VideoActivity against ShadowMediaPlayer and a fake surface, advancing the main looper's
 * clock to follow the video and the music through their states. Every new player gets a square
 * video size and is recorded, so players.get(0) is the video and players.get(1) is the music. The
 * tests check when each starts, that the video's end finishes the activity, that a recreated
 * surface keeps the same players, that a source without video size stays prepared, and that
 * missing extras close the activity.
 */
package com.sollatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The test plays the phone's part: it creates the surface, knows the media and reports the video
 * size, which ShadowMediaPlayer leaves at 0.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private static final String VIDEO = "https://media.example/LearnWriteHanZi/6.m4v";
    private static final String MUSIC = "https://media.example/LearnWriteHanZi/6_MP3_96.mp3";
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Read when each player is created, so a test must set it before start; 0 means a source
     * without video size.
     */
    private int videoSize = 240;

    @Before
    public void knowTheMedia() {
        // MediaInfo takes a duration and a preparation delay in ms: the video lasts 5000 and takes
        // 500 to prepare, while the music lasts 60000 and takes 300.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new MediaInfo(5000, 500));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new MediaInfo(60000, 300));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", videoSize);
            ReflectionHelpers.setField(shadow, "videoHeight", videoSize);
            players.add(player);
        });
    }

    @Test
    public void playsTheVideoThenTheMusicAndClosesWhenTheVideoEnds() {
        ActivityController<VideoActivity> controller = start(new Intent()
                .putExtra(VideoActivity.VIDEO_URL, VIDEO).putExtra(VideoActivity.MUSIC_URL, MUSIC));
        MediaPlayer video = players.get(0);
        MediaPlayer music = players.get(1);
        assertEquals(State.IDLE, shadowOf(video).getState());

        idleFor(100);
        assertEquals(State.PREPARING, shadowOf(video).getState());
        // Preparation began within the first 100 ms and takes 500 ms, so by 600 ms the video has
        // started while the music still waits.
        idleFor(500);
        assertEquals(State.STARTED, shadowOf(video).getState());
        assertEquals(DataSource.toDataSource(VIDEO), shadowOf(video).getDataSource());
        assertEquals(State.IDLE, shadowOf(music).getState());

        // By 2100 ms the music is preparing, and its 300 ms delay has it started by 2400 ms.
        idleFor(1500);
        assertEquals(State.PREPARING, shadowOf(music).getState());
        idleFor(300);
        assertEquals(State.STARTED, shadowOf(music).getState());
        assertEquals(DataSource.toDataSource(MUSIC), shadowOf(music).getDataSource());
        assertFalse(controller.get().isFinishing());

        // At 7400 ms the 5000 ms video, which started near 600 ms, has ended, and its end finishes
        // the activity.
        idleFor(5000);
        assertTrue(controller.get().isFinishing());

        Player player = ReflectionHelpers.getField(controller.get(), "player");
        // Destroying releases the players: the Player's reference is cleared and the music reaches
        // END.
        controller.pause().stop().destroy();
        assertNull(player.mediaPlayer);
        assertEquals(State.END, shadowOf(music).getState());
    }

    @Test
    public void aRecreatedSurfaceKeepsThePlayersGoing() {
        ActivityController<VideoActivity> controller = start(new Intent()
                .putExtra(VideoActivity.VIDEO_URL, VIDEO).putExtra(VideoActivity.MUSIC_URL, MUSIC));
        // At 2400 ms both players are STARTED, as the first test traces.
        idleFor(2400);
        controller.pause().stop();
        controller.restart().resume();
        createSurface(controller);
        // Still two players: the new surface must not create fresh ones.
        assertEquals(2, players.size());
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void aSourceWithoutVideoSizeStaysPrepared() {
        videoSize = 0;
        start(new Intent().putExtra(VideoActivity.VIDEO_URL, VIDEO).putExtra(VideoActivity.MUSIC_URL, MUSIC));
        // 600 ms covers the 500 ms preparation, yet with no video size the video is never started.
        idleFor(600);
        assertEquals(State.PREPARED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void startedWithoutExtrasItCloses() {
        ActivityController<VideoActivity> controller = start(new Intent());
        idleFor(100);
        assertTrue(controller.get().isFinishing());
    }

    private ActivityController<VideoActivity> start(Intent intent) {
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, intent).setup();
        createSurface(controller);
        return controller;
    }

    private static void createSurface(ActivityController<VideoActivity> controller) {
        SurfaceView surface = controller.get().findViewById(R.id.surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
