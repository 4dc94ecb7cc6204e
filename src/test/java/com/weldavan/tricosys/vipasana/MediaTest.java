/*
 * Robolectric tests of the media screens: the introduction video and its shared copy, daily
 * practice and its player, and the training sets and their player. Each test starts from
 * Downloads.fresh and drives screens through the Screens helpers. Intents a screen starts are read
 * with nextStarted instead of being opened by the system. Audio files are one-byte files made by
 * audio, which also registers media info for them with ShadowMediaPlayer.
 */
package com.weldavan.tricosys.vipasana;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice.Custom_player;
import com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice.DailyPracticeAll;
import com.weldavan.tricosys.vipasana.home.MainActivity;
import com.weldavan.tricosys.vipasana.introductionvideo.MitraIntroducyionVideo;
import com.weldavan.tricosys.vipasana.trainingsession.Custom_player_trainingsessions;
import com.weldavan.tricosys.vipasana.trainingsession.TrainingSessions;
import com.weldavan.tricosys.vipasana.trainingsession.TrainingSessionsAll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static com.weldavan.tricosys.vipasana.Screens.app;
import static com.weldavan.tricosys.vipasana.Screens.menu;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.saveLanguage;
import static com.weldavan.tricosys.vipasana.Screens.savedLanguage;
import static com.weldavan.tricosys.vipasana.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** Writes an audio file where the app looks for it and tells the media player what it holds. */
    private static File audio(String path) throws IOException {
        // The path is joined to the storage directory as text, so it must start with a slash.
        File file = Downloads.place(new File(Environment.getExternalStorageDirectory() + path));
        // MediaInfo(60000, 0) gives the shadow a duration of 60 000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    private static MediaPlayer media(Custom_player player) {
        // Reads the private player field, which is null after a failed prepare or after stop.
        return ReflectionHelpers.getField(player, "mMediaPlayer");
    }

    @Before
    public void setUp() {
        // Runs before every test, since each test gets its own external storage folder.
        Downloads.fresh();
    }

    /**
     * The video view must play the raw resource through an android.resource URI. After set-up, a
     * byte-for-byte copy of it must sit at WeldaVan/Intro_Videos/0.mp4 under external storage.
     */
    @Test
    public void introductionVideoPlaysTheBundledVideoAndKeepsACopy() throws IOException {
        MitraIntroducyionVideo screen = start(MitraIntroducyionVideo.class);

        assertEquals("android.resource://" + app().getPackageName() + "/" + R.raw.mitraintroduction,
                shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoURIString());
        File copy = new File(Environment.getExternalStorageDirectory(), "WeldaVan/Intro_Videos/0.mp4");
        // try-with-resources closes the raw stream even when the comparison fails.
        try (InputStream raw = app().getResources().openRawResource(R.raw.mitraintroduction)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    /**
     * Shares once in the default language, then picks Hindi in the home screen's toolbar menu. The
     * video screen started again must show the Hindi title and share the same copy.
     */
    @Test
    public void introductionVideoSharesTheCopyInEnglishAndHindi() {
        assertSharesTheCopy(start(MitraIntroducyionVideo.class));
        MainActivity home = start(MainActivity.class);
        menu(home, R.id.action_hindi);
        MitraIntroducyionVideo hindi = start(MitraIntroducyionVideo.class);
        assertEquals("मित्र उपक्रम परिचय", ((TextView) hindi.findViewById(R.id.mainTitle)).getText().toString());
        assertSharesTheCopy(hindi);
    }

    /**
     * The started intent wraps the ACTION_SEND intent in EXTRA_INTENT. Its stream must be a
     * content URI from the app's FileProvider authority, ending in the copy's path.
     */
    private static void assertSharesTheCopy(MitraIntroducyionVideo screen) {
        menu(screen, R.id.action_share);

        Intent share = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", video.getScheme());
        assertEquals("com.weldavan.tricosys.vipasana.fileprovider", video.getAuthority());
        assertTrue(video.getPath().endsWith("/WeldaVan/Intro_Videos/0.mp4"));
    }

    @Test
    public void dailyPracticePlayOpensThePlayerForTheSavedLanguage() {
        // Pairs of saved language and expected file name: nothing saved and "en" both give
        // english.
        for (String[] language : new String[][]{{"", "english"}, {"en", "english"}, {"hi", "hindi"}, {"mr", "marathi"}}) {
            saveLanguage(language[0]);
            DailyPracticeAll screen = start(DailyPracticeAll.class);
            // The click only starts the player; nextStarted reads that intent without running it.
            screen.findViewById(R.id.play).performClick();
            Intent player = nextStarted(screen);
            assertEquals(Custom_player.class.getName(), player.getComponent().getClassName());
            assertEquals(language[1], player.getStringExtra("English"));
        }
        // This start still sees "mr", the last value saved in the loop, so the page must load the
        // Marathi text.
        assertTrue(shadowOf((android.webkit.WebView) start(DailyPracticeAll.class).findViewById(R.id.startDetail))
                .getLastLoadData().data.contains("नैसर्गिक श्वास"));
    }

    @Test
    public void playerPlaysPausesAndReleasesTheAudio() throws IOException {
        // Only the hindi file exists, and its media info is registered before the screen prepares
        // it.
        audio("/WeldaVan/DailyPractice/hindi.mp3");
        // setup runs onCreate, so playback has already started before any click.
        ActivityController<Custom_player> controller = Robolectric.buildActivity(Custom_player.class,
                new Intent(app(), Custom_player.class).putExtra("English", "hindi")).setup();
        Custom_player player = controller.get();
        MediaPlayer media = media(player);
        Button button = (Button) player.findViewById(R.id.play);
        assertTrue(media.isPlaying());
        assertEquals("Pause", button.getText().toString());

        button.performClick();
        assertFalse(media.isPlaying());
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(media.isPlaying());

        // Taking the screen through to destroy must release the player, which the shadow reports
        // as END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    /**
     * No marathi file is written in this test, so creation takes the failure path.
     */
    @Test
    public void playerSaysSoWhenTheFileIsMissing() {
        Custom_player player = start(Custom_player.class,
                new Intent(app(), Custom_player.class).putExtra("English", "marathi"));

        assertNull(media(player));
        assertTrue(((TextView) player.findViewById(R.id.playerMessage)).getText().toString()
                .startsWith("File not found: "));
        assertFalse(player.findViewById(R.id.play).isEnabled());
    }

    @Test
    public void trainingOffersOneSetInEnglishAndTwoInHindiAndMarathi() {
        // Nothing is saved yet: the screen must save "en" itself and show only the English set,
        // with no second-set button.
        TrainingSessions english = start(TrainingSessions.class);
        assertEquals("en", savedLanguage());
        english.findViewById(R.id.downloadEnglishI).performClick();
        assertEquals("English", nextStarted(english).getStringExtra("button"));
        assertNull(english.findViewById(R.id.downloadII));

        // Hindi and Marathi each show two sets, and each button passes its set name in the button
        // extra.
        for (String[] language : new String[][]{{"hi", "HindiI", "HindiII"}, {"mr", "MarathiI", "MarathiII"}}) {
            saveLanguage(language[0]);
            TrainingSessions screen = start(TrainingSessions.class);
            screen.findViewById(R.id.downloadI).performClick();
            assertEquals(language[1], nextStarted(screen).getStringExtra("button"));
            screen.findViewById(R.id.downloadII).performClick();
            assertEquals(language[2], nextStarted(screen).getStringExtra("button"));
        }
    }

    @Test
    public void trainingSetListsItsFourFilesAndATapPlaysOneFromTheSetFolder() throws IOException {
        saveLanguage("mr");
        TrainingSessions sets = start(TrainingSessions.class);
        sets.findViewById(R.id.downloadII).performClick();
        // The set screen is started with the intent the sets screen produced, so it gets the real
        // extras.
        TrainingSessionsAll set = start(TrainingSessionsAll.class, nextStarted(sets));
        ListView list = (ListView) set.findViewById(R.id.listView1);
        // The list must show the set's four files in this order.
        assertEquals(Arrays.asList("Marathi Set II - Anapana.mp3", "Marathi Set II - Session I.mp3",
                "Marathi Set II - Session II.mp3", "Marathi Set II - Discourse and Metta.mp3"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2),
                        list.getItemAtPosition(3)));

        // Only the second file, in the Set II folder, is written; the tap at position 1 must open
        // it.
        File file = audio("/WeldaVan/Training/SetII/Marathi Set II - Session I.mp3");
        // performItemClick with the row view, position 1 and id 1 acts as a tap on the second row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = nextStarted(set);
        assertEquals(Custom_player_trainingsessions.class.getName(), opened.getComponent().getClassName());

        Custom_player_trainingsessions player = start(Custom_player_trainingsessions.class, opened);
        // Playback and the title show that the player used the folder and file name the set screen
        // passed.
        assertTrue(media(player).isPlaying());
        assertEquals(file.getName(), ((TextView) player.findViewById(R.id.mainTitle)).getText().toString());
    }
}
