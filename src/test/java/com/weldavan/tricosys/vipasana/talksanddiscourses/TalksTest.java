/*
 * Drives the six talk and video screens, each of which downloads one media file and then hands it
 * to a viewer. SCREENS pairs each screen class with the URL it must queue and the path under
 * external storage it checks for. Every test walks all rows: it starts screens, clicks Download or
 * Play, and completes requests through the Downloads helpers. Each screen keeps its request id in
 * a static downloadReference, so state carries over between instances, and nothingPending resets
 * it.
 */
package com.weldavan.tricosys.vipasana.talksanddiscourses;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.weldavan.tricosys.vipasana.LegacyStorageRequest;
import com.weldavan.tricosys.vipasana.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static com.weldavan.tricosys.vipasana.Downloads.destination;
import static com.weldavan.tricosys.vipasana.Downloads.finish;
import static com.weldavan.tricosys.vipasana.Downloads.fresh;
import static com.weldavan.tricosys.vipasana.Downloads.queuedBy;
import static com.weldavan.tricosys.vipasana.Downloads.manager;
import static com.weldavan.tricosys.vipasana.Downloads.noNetwork;
import static com.weldavan.tricosys.vipasana.Downloads.noViewer;
import static com.weldavan.tricosys.vipasana.Downloads.notifications;
import static com.weldavan.tricosys.vipasana.Downloads.place;
import static com.weldavan.tricosys.vipasana.Downloads.succeed;
import static com.weldavan.tricosys.vipasana.Screens.app;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class TalksTest {

    /** Each screen, the URL it downloads and the file it checks for. */
    private static final Object[][] SCREENS = {
            {CompassVideo.class, "http://media.example/talks/CompassVideo.mp4", "/WeldaVan/Compass/CompassVideo.mp4"},
            {HSI.class, "http://media.example/talks/HSI.mp4", "/WeldaVan/HSI/HSI.mp4"},
            {MiniAnapana.class, "http://media.example/talks/MiniAnapana.mp3", "/WeldaVan/MiniAnapana/MiniAnapana.mp3"},
            {ParentTeacherTalkHindi.class, "http://media.example/training/for%20parents%20n%20teachers%20hindi.mp3",
                    "/WeldaVan/ParentTeacherTalk.mp3"},
            {VippasanaIntroductionAll.class, "http://media.example/talks/VipassanaIntroduction.mp4",
                    "/WeldaVan/VipassanaIntro/VipassanaIntroduction.mp4"},
            {VipassanaVideo.class, "http://media.example/talks/MitraIntroduction(Video).mp4",
                    "/WeldaVan/MitraIntroduction(Video).mp4"},
    };

    /**
     * Rows hold plain Objects, so the class at index 0 is cast back, with the unchecked warning
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Object[] row) {
        return (Class<? extends Activity>) row[0];
    }

    private static File checked(Object[] row) {
        // Each row's path starts with a slash, so it is appended to the storage directory as a
        // string rather than passed as a child name.
        return new File(Environment.getExternalStorageDirectory() + (String) row[2]);
    }

    private static Button download(Activity screen) {
        return (Button) screen.findViewById(R.id.download);
    }

    private static Button play(Activity screen) {
        return (Button) screen.findViewById(R.id.play);
    }

    @Before
    @After
    public void nothingPending() {
        // Running both before and after each test clears the Downloads state and every screen's
        // static downloadReference. A pending download therefore cannot leak into another test or
        // another test class.
        fresh();
        for (Object[] row : SCREENS) {
            // setStaticField needs downloadReference to exist as a static field on every listed
            // class.
            ReflectionHelpers.setStaticField(screen(row), "downloadReference", 0L);
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        TalksAndDiscourses talks = start(TalksAndDiscourses.class);
        // Buttons and screens are parallel arrays: the i-th button must start the i-th class.
        int[] buttons = {R.id.hindiTalk, R.id.vippasanaIntroE, R.id.compass, R.id.hsi, R.id.minianapana};
        Class<?>[] screens = {ParentTeacherTalkHindi.class, VippasanaIntroductionAll.class, CompassVideo.class,
                HSI.class, MiniAnapana.class};

        for (int i = 0; i < buttons.length; i++) {
            talks.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(talks).getComponent().getClassName());
        }
    }

    @Test
    public void downloadQueuesTheFileTheScreenChecksAndStaysPendingWhenReopened() throws IOException {
        for (Object[] row : SCREENS) {
            Activity screen = start(screen(row));
            assertTrue(download(screen).isEnabled());
            assertFalse(play(screen).isEnabled());

            download(screen).performClick();

            // queuedBy finds the request from the screen class, not from the instance.
            DownloadManager.Request request = queuedBy(screen(row));
            assertEquals(row[1], shadowOf(request).getUri().toString());
            // Both sides are compared as absolute files, so the destination must be exactly the
            // path the screen later checks for the finished file.
            assertEquals(checked(row).getAbsoluteFile(), destination(request).getAbsoluteFile());
            assertEquals("Please wait…", download(screen).getText().toString());
            assertFalse(download(screen).isEnabled());

            // A second instance, started while the request is pending, must show the waiting state
            // with both buttons disabled.
            Activity reopened = start(screen(row));
            assertEquals(screen(row).getSimpleName(), "Please wait…", download(reopened).getText().toString());
            assertFalse(download(reopened).isEnabled());
            assertFalse(play(reopened).isEnabled());

            succeed(request);
            // Completing the request enables Play on the instance started second, so that instance
            // must react to the completion itself.
            assertTrue(screen(row).getSimpleName(), play(reopened).isEnabled());
            // No ACTION_DOWNLOAD_COMPLETE receiver may be left registered after the completion.
            assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        }
    }

    @Test
    public void successEnablesPlayWhichHandsTheFileToAViewer() throws IOException {
        for (Object[] row : SCREENS) {
            Activity screen = start(screen(row));
            download(screen).performClick();
            succeed(queuedBy(screen(row)));

            assertTrue(screen(row).getSimpleName(), play(screen).isEnabled());
            assertFalse(download(screen).isEnabled());

            play(screen).performClick();
            // ParentTeacherTalkHindi first restarts itself to show the new state.
            Intent view = nextStarted(screen);
            // Intents are taken in the order they were started, so when the first is not
            // ACTION_VIEW, the next one is used.
            if (!Intent.ACTION_VIEW.equals(view.getAction())) {
                view = nextStarted(screen);
            }
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // VipassanaVideo hands over a plain file URI. The other screens use a content URI from
            // the app's file provider that ends in the row's path and grants read permission to
            // the viewer.
            if (screen(row) == VipassanaVideo.class) {
                assertEquals(android.net.Uri.fromFile(checked(row)), view.getData());
            } else {
                assertEquals("content", view.getData().getScheme());
                assertEquals("com.weldavan.tricosys.vipasana.fileprovider", view.getData().getAuthority());
                assertTrue(view.getData().getPath().endsWith((String) row[2]));
                assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            }
        }
    }

    @Test
    public void failurePostsNetworkProblemAndOffersDownloadAgain() {
        for (Object[] row : SCREENS) {
            Activity screen = start(screen(row));
            download(screen).performClick();

            finish(queuedBy(screen(row)), DownloadManager.STATUS_FAILED);

            // A failed request posts a notification titled Network Problem.
            assertEquals(screen(row).getSimpleName(), "Network Problem",
                    shadowOf(notifications().get(0)).getContentTitle().toString());
            // VipassanaVideo restarts itself on failure instead of re-enabling its button in
            // place.
            if (screen(row) == VipassanaVideo.class) {
                assertEquals(VipassanaVideo.class.getName(), nextStarted(screen).getComponent().getClassName());
            } else {
                assertTrue(screen(row).getSimpleName(), download(screen).isEnabled());
            }
            // In both cases a new instance is back to an enabled button labelled Download.
            Activity reopened = start(screen(row));
            assertTrue(download(reopened).isEnabled());
            assertEquals("Download", download(reopened).getText().toString());
        }
    }

    @Test
    public void withoutAViewerPlaySaysSo() throws IOException {
        noViewer();
        for (Object[] row : SCREENS) {
            // Placing the checked file lets the screen open with Play enabled without any
            // download. Play then shows a toast, since noViewer leaves no activity to handle the
            // file.
            place(checked(row));
            Activity screen = start(screen(row));
            assertTrue(play(screen).isEnabled());

            play(screen).performClick();

            assertEquals(screen(row).getSimpleName(), "No activity found", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutANetworkNothingIsQueued() {
        noNetwork();
        for (Object[] row : SCREENS) {
            Activity screen = start(screen(row));

            download(screen).performClick();

            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            // Without a network the click shows a toast and leaves Download enabled.
            assertTrue(download(screen).isEnabled());
        }
        // After all six clicks the manager still holds only the request the message attributes to
        // fresh().
        assertEquals("only the download of fresh()", 1, manager().getRequestCount());
    }
}
