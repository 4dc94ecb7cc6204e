/*
 * Opens the file from audioFile, which subclasses override, starts playing it at once and shows
 * its name as the page title. The Play/Pause button toggles that same MediaPlayer. If the file is
 * missing or cannot be prepared, the player is released, a message names the path and the button
 * is disabled. stop releases the player, and onDestroy calls it so audio ends with the screen.
 */
package com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Plays one audio file from external storage with a Play/Pause button. Here it is the daily
 * practice audio of the language named by the "English" extra (english, hindi or marathi).
 */
public class Custom_player extends AppCompatActivity {
    /**
     * Null when preparation failed or after stop.
     */
    MediaPlayer mMediaPlayer;
    private Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_player);
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getString(R.string.apptitle));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        File file = audioFile();
        ((TextView) findViewById(R.id.mainTitle)).setText(file.getName());
        btnPlay = (Button) findViewById(R.id.play);
        // Starts as Play and switches to Pause only once playback has begun.
        btnPlay.setText(getString(R.string.play));
        try {
            if (!file.exists()) {
                // Thrown here so a missing file takes the same path as a failing prepare, since
                // FileNotFoundException is an IOException.
                throw new FileNotFoundException(file.getPath());
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(file.getPath());
            // prepare blocks until the file is ready, so start can follow straight away.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            btnPlay.setText(getString(R.string.pause));
        } catch (IOException e) {
            // Releases a player that was created but failed to prepare, leaving the field null.
            stop();
            ((TextView) findViewById(R.id.playerMessage)).setText(getString(R.string.fileMissing, file.getPath()));
            // With the button disabled, its listener never reaches the null player.
            btnPlay.setEnabled(false);
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label always names the next action: pausing shows Play, resuming shows
                // Pause.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    btnPlay.setText(getString(R.string.play));
                } else {
                    mMediaPlayer.start();
                    btnPlay.setText(getString(R.string.pause));
                }
            }
        });
    }

    /**
     * The daily practice audio: one file per language in the devicePath folder.
     */
    protected File audioFile() {
        // devicePath is joined to the storage path as text, so it must start with a separator. The
        // extra "hindi" gives .../WeldaVan/DailyPractice/hindi.mp3, as the tests expect.
        return new File(Environment.getExternalStorageDirectory() + getString(R.string.devicePath),
                getIntent().getStringExtra("English") + ".mp3");
    }

    public void stop() {
        // Once the player is released and nulled, further calls do nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops playback and frees the player when the screen closes.
        stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
