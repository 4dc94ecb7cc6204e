/*
 * Swaps only the file lookup of Custom_player; playing, pausing and releasing work as there.
 */
package com.weldavan.tricosys.vipasana.trainingsession;

import com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice.Custom_player;

import java.io.File;

/**
 * Plays the training file named by the "Audio" extra from the set's folder in the "Path" extra.
 */
public class Custom_player_trainingsessions extends Custom_player {

    @Override
    protected File audioFile() {
        // Path is used as given, not placed under external storage. For example,
        // .../WeldaVan/Training/SetII joined with "Marathi Set II - Session I.mp3".
        return new File(getIntent().getStringExtra("Path"), getIntent().getStringExtra("Audio"));
    }
}
