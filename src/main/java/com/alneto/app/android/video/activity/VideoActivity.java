/*
 * Builds its view tree in code: a frame holding the video view and, above it, the cover image. The
 * listener hides the cover once the player reports STATE_PLAYING. The video loops from the
 * intent's url until onDestroy releases the player. videoView is created in inflateBinding, so
 * that method must run before initView and onDestroy touch it.
 */
package com.alneto.app.android.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.alneto.app.android.video.util.MiloVideoView;

import app.base.BaseActivity;
import app.base.image.ImageLoader;

/**
 * Plays one video full screen with sound; its cover shows until it plays.
 */
public class VideoActivity extends BaseActivity {

    public MiloVideoView videoView;

    /**
     * Both strings travel as extras, read back by inflateBinding and initView.
     */
    public static void launch(Activity activity, String url, String coverUrl) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("coverUrl", coverUrl);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding inflateBinding() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundResource(R.color.match_text);
        videoView = new MiloVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView cover = new ImageView(this);
        // Added after the video view, so it is drawn over it.
        root.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageLoader.load(this, getIntent().getStringExtra("coverUrl"), cover, 0, 0);
        // setOnStateChangeListener replaces any earlier listener, so this is the only one.
        videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == MiloVideoView.STATE_PLAYING) {
                    cover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        // The returned binding simply hands back the frame as its root.
        return () -> root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        videoView.setLooping(true);
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the player so its playback ends with the screen.
        videoView.release();
        super.onDestroy();
    }
}
