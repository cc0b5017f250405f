package com.sollatia;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video on the given SurfaceView and starts a second player for music. mediaPlayer exists
 * only after surfaceCreated, so play, playUrl and pause must wait for the surface.
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    public MediaPlayer mediaPlayer;//媒体播放器
    private SurfaceHolder surfaceHolder;

    private int videoWidth;//视频图像的实际宽度
    private int videoHeight;//视频图像的实际高度

    private MediaPlayer musicPlayer;

    private OnFinishListener listener;

    public Player(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        listener = onFinishListener;
    }

    public void play() {
        mediaPlayer.start();
    }

    /**
     * reset returns the player to idle so a new data source can be set. prepareAsync returns at
     * once, and onPrepared starts playback when the stream is ready.
     */
    public void playUrl(String videoUrl, final String soundUrl) throws Exception {
        mediaPlayer.reset();

        mediaPlayer.setDataSource(videoUrl);
        mediaPlayer.prepareAsync();

        // Start the background music two seconds after the video
        Handler handler = new Handler();
        // The Handler is bound to the calling thread's Looper, so playUrl must run on a thread
        // that has one. Any music error is swallowed and the video keeps playing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    musicPlayer.setDataSource(soundUrl);
                    musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                        }
                    });
                    musicPlayer.prepareAsync();
                } catch (Exception e) {

                }
            }
        }, 2000);
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * Releases both players. After this call mediaPlayer and musicPlayer are null, so music that
     * is still due to start fails and is swallowed.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("mediaPlayer", "surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A surface created again, as after the app returns from the background, keeps the
            // players that are already playing.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
                return;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);

            musicPlayer = new MediaPlayer();

        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        Log.e("mediaPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("mediaPlayer", "surface destroyed");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int bufferingProgress) {
    }
    @Override
    public void onPrepared(MediaPlayer player) {
        // Playback starts only when the stream reports a non-zero video size. A source without
        // video stays prepared but paused.
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        if (videoHeight != 0 && videoWidth != 0) {
            player.start();
        }
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Only the video's completion fires the listener, whatever the state of the music player.
        if (listener != null) {
            listener.finish();
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
