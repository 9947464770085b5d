/*
 * Wraps a MediaPlayer around a TextureView that fills the frame. It holds settings (url, looping,
 * mute) until a player exists and applies them once one does. start creates the player and
 * prepares it asynchronously; the prepared callback applies mute and starts playback, and
 * setPlayState reports every state step to the registered listeners. The texture's surface and the
 * player can appear in either order, so whichever arrives second connects them. pause and resume
 * act only from the matching state, and release drops the player so a later start builds a new
 * one.
 */
package com.alneto.app.android.video.util;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.live.app.core.video.player.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * A video view playing one URL through Android's MediaPlayer. Play states: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused. Scale type 5 crops the video to fill the view at
 * displayWidth x displayHeight.
 */
public class MiloVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * Size of the video box in pixels, used only by onMeasure under SCREEN_SCALE_CENTER_CROP when
     * both are positive.
     */
    public int displayWidth;
    public int displayHeight;
    /**
     * The state listeners; each gets every play state change.
     */
    public List<OnStateChangeListener> mPendingCallbacks = new ArrayList<>();

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private boolean looping;
    private boolean mute;
    private int scaleType;
    /**
     * The state values are ordered so that getDuration can treat anything from STATE_PREPARED up
     * as having a known duration.
     */
    private int playState = STATE_IDLE;

    public MiloVideoView(Context context) {
        this(context, null);
    }

    public MiloVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // Stored for the next player as well; an existing player takes it at once.
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the current size each time it is asked for, so
                // the rounding follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setScreenScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoController(VideoController controller) {
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // Before a player exists only the flag is kept; the prepared callback applies it.
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        // Replaces all listeners with this one; keeping several means adding to mPendingCallbacks
        // directly.
        mPendingCallbacks.clear();
        mPendingCallbacks.add(listener);
    }

    public void start() {
        // A second start on an existing player only resumes it, which does nothing unless it is
        // paused.
        if (player != null) {
            resume();
            return;
        }
        // With no url nothing is created, and listeners get STATE_ERROR on a later main-thread
        // turn.
        if (url == null) {
            fail();
            return;
        }
        player = new MediaPlayer();
        // Runs once preparation ends; listeners see PREPARED and then PLAYING, and mute is applied
        // now that the player exists.
        player.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            setMute(mute);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not go on to its
            // completion callback.
            return true;
        });
        try {
            player.setDataSource(url);
            player.setLooping(looping);
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (surface != null) {
                player.setSurface(surface);
            }
            setPlayState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            // Any exception while setting up the source is reported as STATE_ERROR through fail.
            fail();
        }
    }

    /**
     * Like a player's own errors, reported after start returned.
     */
    private void fail() {
        // Posting means callers never get a state change from inside start itself, and a listener
        // set right after start still hears the error.
        new Handler(Looper.getMainLooper()).post(() -> setPlayState(STATE_ERROR));
    }

    public void pause() {
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (player != null && playState == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The state goes back to idle without telling the listeners.
        playState = STATE_IDLE;
    }

    public long getDuration() {
        // Outside those states the duration is 0, so callers can ask at any time.
        return player != null && playState >= STATE_PREPARED ? player.getDuration() : 0;
    }

    private void setPlayState(int state) {
        playState = state;
        // Iterates over a copy, so a listener may add or remove listeners while being told.
        for (OnStateChangeListener listener : new ArrayList<>(mPendingCallbacks)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has already sized the texture to the frame; this re-measures it to the
        // exact video box, and the CENTER gravity set in the constructor centres it. Example: a
        // 1080x1920 view with display 1440x1920 places the texture from -180 to 1260 horizontally.
        if (scaleType == SCREEN_SCALE_CENTER_CROP && displayWidth > 0 && displayHeight > 0) {
            // The video box may be larger than the view; its centre shows and the rest is cut.
            textureView.measure(MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(displayHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface wraps each texture; the player gets it now if it already exists, and
        // otherwise start attaches it.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is dropped; returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (player != null) {
            player.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * This class never calls onPlayerStateChanged; only play states are reported.
     */
    public interface OnStateChangeListener {
        void onPlayStateChanged(int playState);

        void onPlayerStateChanged(int playerState);
    }
}
