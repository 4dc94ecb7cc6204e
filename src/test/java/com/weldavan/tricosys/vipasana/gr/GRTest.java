/*
 * Tests the GR document list and the download screen for each document. Each test opens screens
 * through Screens.start and drives clicks and menu items. It checks the results through the
 * Downloads helpers: queued requests, completion simulated with succeed or finish, posted
 * notifications, and the intents the screen starts next. GRActivity keeps its download state in
 * static fields that survive reopening, so nothingPending clears them first. queued reads the id a
 * screen stored to find its request.
 */
package com.weldavan.tricosys.vipasana.gr;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.LegacyStorageRequest;
import com.weldavan.tricosys.vipasana.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static com.weldavan.tricosys.vipasana.Downloads.destination;
import static com.weldavan.tricosys.vipasana.Downloads.finish;
import static com.weldavan.tricosys.vipasana.Downloads.fresh;
import static com.weldavan.tricosys.vipasana.Downloads.manager;
import static com.weldavan.tricosys.vipasana.Downloads.noNetwork;
import static com.weldavan.tricosys.vipasana.Downloads.noViewer;
import static com.weldavan.tricosys.vipasana.Downloads.notifications;
import static com.weldavan.tricosys.vipasana.Downloads.place;
import static com.weldavan.tricosys.vipasana.Downloads.succeed;
import static com.weldavan.tricosys.vipasana.Screens.app;
import static com.weldavan.tricosys.vipasana.Screens.menu;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.saveLanguage;
import static com.weldavan.tricosys.vipasana.Screens.start;
import static com.weldavan.tricosys.vipasana.Screens.toolbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class GRTest {

    @Before
    public void nothingPending() throws IllegalAccessException {
        // fresh() runs first so the Downloads helpers start from the state the later assertions
        // count on; one assertion attributes a request count of 1 to it.
        fresh();
        // Every static int or long field of GRActivity is set to zero, whatever its name. A
        // download left pending by one test therefore cannot make the next test's screen open in
        // the waiting state.
        for (Field field : GRActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && (field.getType() == int.class || field.getType() == long.class)) {
                field.setAccessible(true);
                // Both branches are cast to Object. Without the casts, an int and a long operand
                // are promoted to long and boxed as Long, and Field.set on an int field rejects a
                // Long.
                field.set(null, field.getType() == int.class ? (Object) 0 : (Object) 0L);
            }
        }
    }

    private static GRActivity open(int position) {
        // The position extra chooses which of the eleven documents the screen shows.
        return start(GRActivity.class, new Intent(app(), GRActivity.class).putExtra("position", position));
    }

    /** The request whose id the screen keeps in its downloadReference. */
    private static DownloadManager.Request queued(GRActivity screen) {
        // downloadReference is read by reflection and used as the request id. If the screen never
        // queued a download, it still holds the zero nothingPending wrote.
        return manager().getRequest((Long) ReflectionHelpers.getField(screen, "downloadReference"));
    }

    private static Button download(GRActivity screen) {
        return (Button) screen.findViewById(R.id.download);
    }

    private static Button openButton(GRActivity screen) {
        return (Button) screen.findViewById(R.id.play);
    }

    private static boolean shareShown(GRActivity screen) {
        // Visibility is read from the toolbar's menu, so the menu must already be inflated when
        // this is called.
        return toolbar(screen.getWindow().getDecorView()).getMenu().findItem(R.id.action_share).isVisible();
    }

    private static String headline(ListView list, int position) {
        return ((GRItems) list.getItemAtPosition(position)).getHeadline();
    }

    @Test
    public void listsElevenDocumentsInTheSavedLanguageAndATapOpensOne() {
        saveLanguage("mr");
        GR gr = start(GR.class);
        ListView list = (ListView) gr.findViewById(R.id.custom_list);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("शासन निर्णय दिनांक 05/10/2011", headline(list, 0));
        // Row 10, the last of the eleven, is built through the adapter so its size label can be
        // checked along with its headline.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("शासन निर्णय दिनांक 08/08/2019", ((TextView) row.findViewById(R.id.headline)).getText().toString());
        assertEquals("1.36MB", ((TextView) row.findViewById(R.id.size)).getText().toString());

        menu(gr, R.id.action_hindi);
        assertEquals("शासनादेश दिनांक 05/10/2011", headline((ListView) gr.findViewById(R.id.custom_list), 0));

        // The list is looked up again after the language switch, because the screen may have
        // replaced it.
        list = (ListView) gr.findViewById(R.id.custom_list);
        // A click at position 3 must start GRActivity with 3 in its position extra.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent opened = nextStarted(gr);
        assertEquals(GRActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("position", -1));
    }

    @Test
    public void downloadQueuesThePdfAndThePendingStateIsKeptPerLanguageAndPosition() throws IOException {
        GRActivity screen = open(0);
        assertFalse(shareShown(screen));

        download(screen).performClick();

        // After the click the screen holds the id of its queued request. That request carries both
        // the remote file and a destination under WeldaVan/GRs in external storage.
        DownloadManager.Request request = queued(screen);
        assertEquals("http://media.example/gr/2011-10-05-MH-Edu-Mitra-Eng.pdf", shadowOf(request).getUri().toString());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "WeldaVan/GRs/2011-10-05-MH-Edu-Mitra-Eng.pdf")
                .getAbsoluteFile(), destination(request).getAbsoluteFile());
        assertEquals("Please wait…", download(screen).getText().toString());

        // A second GRActivity at position 0 already shows the waiting text, so the pending state
        // outlives the screen instance. Position 1 stays free and can queue its own request.
        assertEquals("Please wait…", download(open(0)).getText().toString());
        GRActivity second = open(1);
        assertTrue(download(second).isEnabled());
        download(second).performClick();

        // Completing the first request enables Open on the first screen only. The second screen,
        // and a fresh instance at position 1, stay waiting until their own request completes.
        succeed(request);
        assertTrue(openButton(screen).isEnabled());
        assertEquals("Please wait…", download(second).getText().toString());
        assertEquals("Please wait…", download(open(1)).getText().toString());
        succeed(queued(second));
        assertTrue(openButton(second).isEnabled());
        // Once both downloads have completed, no receiver for ACTION_DOWNLOAD_COMPLETE is left
        // registered with the application.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        // The pending and done state is also kept per language: in Hindi, position 0 offers the
        // download label again.
        saveLanguage("hi");
        GRActivity hindi = open(0);
        assertTrue(download(hindi).isEnabled());
        assertEquals("डाउनलोड करें", download(hindi).getText().toString());
    }

    @Test
    public void successEnablesOpenAndShareSendsThePdf() throws IOException {
        saveLanguage("mr");
        // Position 10 in Marathi is the last document, whose PDF name ends in Mar.
        GRActivity screen = open(10);
        download(screen).performClick();

        succeed(queued(screen));

        assertTrue(openButton(screen).isEnabled());
        assertFalse(download(screen).isEnabled());
        openButton(screen).performClick();
        // Open hands the file to the viewer as a content URI, not as a file path.
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/WeldaVan/GRs/2019-08-08-MH-Edu-Mitra-Mar.pdf"));

        GRActivity reopened = open(10);
        // A newly opened screen shows the share item because the file is now on disk.
        assertTrue(shareShown(reopened));
        menu(reopened, R.id.action_share);
        // The started intent wraps the real ACTION_SEND in EXTRA_INTENT, as a chooser does. Its
        // subject is the bare file name and its stream is a URI from the app's file provider.
        Intent share = nextStarted(reopened).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("2019-08-08-MH-Edu-Mitra-Mar.pdf", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.weldavan.tricosys.vipasana.fileprovider", pdf.getAuthority());
        assertTrue(pdf.getPath().endsWith("/WeldaVan/GRs/2019-08-08-MH-Edu-Mitra-Mar.pdf"));
    }

    @Test
    public void failurePostsNetworkProblemAndOffersDownloadAgain() {
        GRActivity screen = open(7);
        download(screen).performClick();

        // finish with STATUS_FAILED simulates a failed download of the queued request.
        finish(queued(screen), DownloadManager.STATUS_FAILED);

        // A failure posts a notification titled Network Problem and puts the screen back in its
        // download state, which a new instance at the same position also shows.
        assertEquals("Network Problem", shadowOf(notifications().get(0)).getContentTitle().toString());
        assertTrue(download(screen).isEnabled());
        assertFalse(openButton(screen).isEnabled());
        assertTrue(download(open(7)).isEnabled());
    }

    @Test
    public void withoutANetworkNothingIsQueuedAndWithoutAViewerOpenSaysSo() throws IOException {
        noNetwork();
        GRActivity screen = open(2);
        download(screen).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // With no network the click only shows a toast; the one request counted is the one the
        // message attributes to fresh().
        assertEquals("only the download of fresh()", 1, manager().getRequestCount());

        noViewer();
        // The English file for position 2 is placed and the language switched to English, so the
        // new screen finds the file and enables Open. Open then shows a toast because noViewer
        // leaves nothing to handle the file.
        place(new File(Environment.getExternalStorageDirectory(), "WeldaVan/GRs/2012-07-12-MH-Edu-Mitra-Eng.pdf"));
        saveLanguage("en");
        GRActivity withFile = open(2);
        openButton(withFile).performClick();
        assertEquals("No activity found", ShadowToast.getTextOfLatestToast());
    }
}
