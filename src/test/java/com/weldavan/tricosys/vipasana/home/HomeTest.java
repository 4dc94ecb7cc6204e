/*
 * Checks the home screen: its twelve-row RecyclerView in each language, the permission dialog
 * shown at start, the screen each row opens, and the options menu for language and sharing. Rows
 * are built and bound straight from the adapter, so every position is checked whether or not it is
 * laid out. The language is stored through Screens.saveLanguage and read back with savedLanguage.
 * Both the home list and the content screens reflect it when they start or when their menu changes
 * it.
 */
package com.weldavan.tricosys.vipasana.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.Enquiry.Enquiry;
import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.Write_Feedback.Feedback;
import com.weldavan.tricosys.vipasana.apply.Apply_10_Days;
import com.weldavan.tricosys.vipasana.benefits.Benefits;
import com.weldavan.tricosys.vipasana.contactus.ContactUs;
import com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice.DailyPracticeAll;
import com.weldavan.tricosys.vipasana.gr.GR;
import com.weldavan.tricosys.vipasana.implementinschool.ImplementInSchool;
import com.weldavan.tricosys.vipasana.introductionvideo.MitraIntroducyionVideo;
import com.weldavan.tricosys.vipasana.talksanddiscourses.TalksAndDiscourses;
import com.weldavan.tricosys.vipasana.trainingsession.TrainingSessions;
import com.weldavan.tricosys.vipasana.whatmitra.WhatMitra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.weldavan.tricosys.vipasana.Screens.menu;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.saveLanguage;
import static com.weldavan.tricosys.vipasana.Screens.savedLanguage;
import static com.weldavan.tricosys.vipasana.Screens.start;
import static com.weldavan.tricosys.vipasana.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class HomeTest {

    /**
     * Titles are in adapter order. eachRowOpensItsScreen lists the target screens in the same
     * order, so a change to one list must be matched in the other.
     */
    private static final List<String> ENGLISH_ROWS = Arrays.asList("Mitra Introduction Video", "Daily Practice",
            "Training Sessions", "What is Mitra", "Benefits", "Implement in School", "Talks and Discourses", "GR",
            "Contact Us", "Apply for a 10-Day Course", "Enquiry", "Feedback");

    /** The title of each row the home list's adapter shows, each with its icon. */
    private static List<String> rows(MainActivity home) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets a new holder of view type 0, so the helper expects a single row
            // type. Binding fills the icon and the title, and a row without an icon drawable fails
            // the next assertion.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, position);
            assertNotNull(((ImageView) row.itemView.findViewById(R.id.image)).getDrawable());
            titles.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startsInEnglishWhenNoLanguageIsSaved() {
        MainActivity home = start(MainActivity.class);

        assertEquals(ENGLISH_ROWS, rows(home));
        // When nothing is saved, the app stores en itself at start.
        assertEquals("en", savedLanguage());
        // MainActivity keeps its adapter in a static field, which is read here directly.
        assertEquals(12, MainActivity.adapter.getItemCount());
    }

    @Test
    public void startsInTheSavedLanguage() {
        saveLanguage("mr");
        MainActivity home = start(MainActivity.class);

        assertEquals("मित्र उपक्रम", ((TextView) home.findViewById(R.id.mainTitle)).getText().toString());
        assertEquals("दैनंदिन सराव", rows(home).get(1));
    }

    @Test
    public void permissionDialogOkAsksForThePermissions() {
        MainActivity home = start(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Idling the main looper runs the work posted by the button click before the requested
        // permissions and the finishing state are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The three permissions must be requested in one call, in exactly this order.
        assertEquals(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        assertFalse(home.isFinishing());
    }

    @Test
    public void permissionDialogCancelClosesTheApp() {
        MainActivity home = start(MainActivity.class);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel finishes the activity once the posted work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.isFinishing());
    }

    @Test
    public void noDialogWhenThePermissionsAreGranted() {
        // Because all three permissions are granted beforehand, no dialog is created at all and
        // the latest dialog stays null.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.INTERNET);
        start(MainActivity.class);

        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachRowOpensItsScreen() {
        List<Class<?>> screens = Arrays.asList(MitraIntroducyionVideo.class, DailyPracticeAll.class,
                TrainingSessions.class, WhatMitra.class, Benefits.class, ImplementInSchool.class,
                TalksAndDiscourses.class, GR.class, ContactUs.class, Apply_10_Days.class, Enquiry.class, Feedback.class);
        MainActivity home = start(MainActivity.class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview);

        // tapRow clicks each position in turn, and nextStarted takes the next intent the home
        // screen started. Position i must therefore open the i-th class.
        for (int position = 0; position < 12; position++) {
            tapRow(list, position);
            assertEquals("row " + position, screens.get(position).getName(),
                    nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void languageMenuSavesAndRereadsTheList() {
        MainActivity home = start(MainActivity.class);

        // Each language item saves its code and rebuilds the list and the title in place, without
        // restarting the activity.
        menu(home, R.id.action_hindi);
        assertEquals("hi", savedLanguage());
        assertEquals("दैनिक अभ्यास", rows(home).get(1));
        assertEquals("मित्र उपक्रम", ((TextView) home.findViewById(R.id.mainTitle)).getText().toString());

        menu(home, R.id.action_marathi);
        assertEquals("mr", savedLanguage());
        assertEquals("दैनंदिन सराव", rows(home).get(1));

        menu(home, R.id.action_english);
        // Back in English, the whole list must again equal ENGLISH_ROWS.
        assertEquals(ENGLISH_ROWS, rows(home));
    }

    @Test
    public void upFromAContentScreenRebuildsTheHomeListInTheChosenLanguage() {
        MainActivity home = start(MainActivity.class);
        WhatMitra page = start(WhatMitra.class);

        menu(page, R.id.action_marathi);
        // Up finishes the content screen, and the home list that was already running then shows
        // row 3 in the language chosen on that screen.
        shadowOf(page).clickMenuItem(android.R.id.home);

        assertTrue(page.isFinishing());
        assertEquals("मित्र म्हणजे काय", rows(home).get(3));
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        MainActivity home = start(MainActivity.class);

        menu(home, R.id.share_app);

        // Share app starts a chooser that wraps an ACTION_SEND whose text holds the app's Play
        // Store address.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }
}
