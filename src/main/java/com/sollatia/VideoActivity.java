/*
 * Plays the video and music addresses given as intent extras on a SurfaceView through Player, and
 * ends the activity when the Player's finish listener fires or starting playback throws. onCreate
 * builds the Player on the layout's surface and registers the listener. It then posts playUrl to
 * run 100 ms later, and onDestroy stops the player.
 */
package com.sollatia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

public class VideoActivity extends AppCompatActivity {

    /***
     * 视频地址
     */
    public static final String VIDEO_URL = "video_url";

    /***
     * 音乐地址
     */
    public static final String MUSIC_URL = "music_url";

    private String Tag = VideoActivity.class.getSimpleName();

    //定义变量
    private SurfaceView surfaceView;
    private Player player;
    private String videoUrl;
    private String musicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Intent intent = getIntent();
        // Either extra is null when the caller did not set it; both values reach playUrl
        // unchecked, and a video that cannot start closes this activity.
        videoUrl = intent.getStringExtra(VideoActivity.VIDEO_URL);
        musicUrl = intent.getStringExtra(VideoActivity.MUSIC_URL);
        surfaceView = findViewById(R.id.surfaceview);
        player = new Player(surfaceView);
        player.setOnFinishListener(new Player.OnFinishListener() {
            @Override
            public void finish() {
                close();
            }
        });

        // A Handler created on the main thread posts to its looper, so playback starts 100 ms
        // after onCreate returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    player.playUrl(videoUrl, musicUrl);
                } catch (Exception e) {
                    close();
                }
            }
        }, 100);

    }

    /**
     * Both exit paths only call finish here, so stopping the player is left to onDestroy.
     */
    void close() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, including when playUrl was never reached or threw.
        player.stop();
    }


}
