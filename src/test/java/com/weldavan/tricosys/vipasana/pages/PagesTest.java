/*
 * Checks the content screens that do not download anything: HTML pages in WebViews, the titles
 * each screen shows in the saved language, the link texts of ContactUs and Apply_10_Days, the mail
 * sent by Enquiry and Feedback, and one gallery fragment. Pages are read from the last loadData
 * call the shadow WebView received, and titles from the mainTitle view. Each check therefore sees
 * what the screen set after its latest language change. Tests change the saved language between
 * starts, and each start reads it again.
 */
package com.weldavan.tricosys.vipasana.pages;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.weldavan.tricosys.vipasana.gr.GRActivity;
import com.weldavan.tricosys.vipasana.introductionvideo.MitraIntroducyionVideo;
import com.weldavan.tricosys.vipasana.talksanddiscourses.CompassVideo;
import com.weldavan.tricosys.vipasana.talksanddiscourses.HSI;
import com.weldavan.tricosys.vipasana.talksanddiscourses.MiniAnapana;
import com.weldavan.tricosys.vipasana.talksanddiscourses.VippasanaIntroductionAll;
import com.weldavan.tricosys.vipasana.trainingsession.TrainingSessionsAll;
import com.weldavan.tricosys.vipasana.talksanddiscourses.TalksAndDiscourses;
import com.weldavan.tricosys.vipasana.trainingsession.TrainingSessions;
import com.weldavan.tricosys.vipasana.gallery.FragmentViewPager;
import com.weldavan.tricosys.vipasana.implementinschool.ImplementInSchool;
import com.weldavan.tricosys.vipasana.whatmitra.WhatMitra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.weldavan.tricosys.vipasana.Screens.menu;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.saveLanguage;
import static com.weldavan.tricosys.vipasana.Screens.savedLanguage;
import static com.weldavan.tricosys.vipasana.Screens.start;
import static com.weldavan.tricosys.vipasana.Screens.toolbar;
import static com.weldavan.tricosys.vipasana.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class PagesTest {

    private static String page(android.app.Activity activity, int webView) {
        // getLastLoadData holds only the latest loadData call, so after a language switch this
        // returns the reloaded page. A page loaded by URL would not show up here.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadData().data;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.mainTitle)).getText().toString();
    }

    @Test
    public void htmlPagesShowInTheSavedLanguage() {
        // With nothing saved, WhatMitra shows its English text.
        assertTrue(page(start(WhatMitra.class), R.id.whatMitra).contains("Mitra Upakram brings Anapana"));
        saveLanguage("hi");
        assertTrue(page(start(ImplementInSchool.class), R.id.textImplement).contains("प्रतिदिन दस मिनट"));
        saveLanguage("mr");
        Benefits benefits = start(Benefits.class);
        // Benefits uses the whatMitra id for its WebView.
        assertTrue(page(benefits, R.id.whatMitra).contains("एकाग्रता"));
        assertEquals("फायदे", title(benefits));
    }

    @Test
    public void languageMenuRereadsThePage() {
        WhatMitra page = start(WhatMitra.class);

        menu(page, R.id.action_hindi);

        assertEquals("hi", savedLanguage());
        assertTrue(page(page, R.id.whatMitra).contains("मित्र उपक्रम विद्यार्थियों"));
        assertEquals("मित्र क्या है", title(page));
    }

    @Test
    public void everyScreenWithTheLanguageMenuRereadsItsTitle() {
        Object[][] screens = {{ContactUs.class, "संपर्क साधा"}, {ImplementInSchool.class, "शाळेत राबवा"},
                {DailyPracticeAll.class, "दैनंदिन सराव"}, {TrainingSessions.class, "प्रशिक्षण सत्रे"},
                {TalksAndDiscourses.class, "भाषणे आणि प्रवचने"}, {GR.class, "शासन निर्णय दस्तऐवज"}};
        for (Object[] screen : screens) {
            // Resetting to en before each screen makes the Marathi item a real change. The title
            // is read from the same instance, so each screen must reread it without restarting.
            saveLanguage("en");
            android.app.Activity activity = start((Class<? extends android.app.Activity>) screen[0]);

            menu(activity, R.id.action_marathi);

            assertEquals("mr", savedLanguage());
            assertEquals(screen[1], title(activity));
        }
    }

    @Test
    public void everyScreenOpensWithItsTitlesInTheSavedLanguage() {
        Object[][] screens = {{WhatMitra.class, "मित्र म्हणजे काय"}, {ImplementInSchool.class, "शाळेत राबवा"},
                {ContactUs.class, "संपर्क साधा"}, {TalksAndDiscourses.class, "भाषणे आणि प्रवचने"},
                {GR.class, "शासन निर्णय दस्तऐवज"}, {GRActivity.class, "शासन निर्णय"},
                {MitraIntroducyionVideo.class, "मित्र उपक्रम परिचय"}, {MiniAnapana.class, "लघु आनापान साधना"},
                {HSI.class, "एचएसआय भाषण"}, {CompassVideo.class, "कंपास व्हिडिओ"},
                {VippasanaIntroductionAll.class, "विपश्यनेचा परिचय"}, {TrainingSessionsAll.class, "प्रशिक्षण सत्रे"}};
        for (Object[] screen : screens) {
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) screen[0];
            // One intent serves every screen: screens that need a position or button extra find
            // one, and the others ignore them.
            Intent intent = new Intent(app(), type).putExtra("position", 0).putExtra("button", "MarathiI");
            // Each screen is started once in English, then started again with the same intent
            // after mr is saved. The second start must use the saved language rather than anything
            // left from the first.
            saveLanguage("en");
            start(type, intent);
            saveLanguage("mr");

            android.app.Activity activity = start(type, intent);

            assertEquals(screen[1], title(activity));
            // The toolbar subtitle must carry the same text as mainTitle.
            assertEquals(screen[1], toolbar(activity.getWindow().getDecorView()).getSubtitle().toString());
        }
    }

    @Test
    public void contactUsAndApplyShowTappableLinks() {
        TextView contact = (TextView) start(ContactUs.class).findViewById(R.id.contactUs);
        // Apply_10_Days uses the contactUs id for its link text.
        TextView apply = (TextView) start(Apply_10_Days.class).findViewById(R.id.contactUs);

        assertEquals("mailto:mitra@media.example", link(contact, 0));
        assertEquals("http://media.example/apply", link(apply, 0));
        // Without LinkMovementMethod the spans would be displayed but would not respond to taps.
        assertTrue(contact.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(apply.getMovementMethod() instanceof LinkMovementMethod);
    }

    private static String link(TextView text, int index) {
        Spanned spanned = (Spanned) text.getText();
        // Collects all URLSpans over the whole text and returns the one at index. A text with no
        // link throws ArrayIndexOutOfBoundsException here.
        return spanned.getSpans(0, spanned.length(), URLSpan.class)[index].getURL();
    }

    @Test
    public void enquiryRefusesAnEmptyMessage() {
        Enquiry enquiry = start(Enquiry.class);
        ((EditText) enquiry.findViewById(R.id.message)).setText("   ");

        // A message of spaces only counts as empty: the screen shows a toast and starts nothing,
        // so nextStarted returns null.
        enquiry.findViewById(R.id.send).performClick();

        assertEquals("Please write a message", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(enquiry));
    }

    @Test
    public void enquiryAndFeedbackMailTheMessageUnderTheirTitle() {
        assertMail(start(Enquiry.class), "Enquiry");
        // Feedback is passed where an Enquiry is expected, so it goes through the same send path
        // and differs only in the subject.
        assertMail(start(Feedback.class), "Feedback");
    }

    private static void assertMail(Enquiry screen, String subject) {
        ((EditText) screen.findViewById(R.id.message)).setText("When is the next course?");
        screen.findViewById(R.id.send).performClick();

        Intent mail = nextStarted(screen);
        // The mail is an ACTION_SENDTO to a mailto address, with the subject and the typed body as
        // extras.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mitra@media.example", mail.getDataString());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("When is the next course?", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void galleryPageShowsItsCaptionAndImage() {
        // The fragment is hosted in a plain FragmentActivity so it is checked without the gallery
        // screen around it; commitNow adds it synchronously, so its views exist on the next line.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentViewPager.newInstance("Assembly hall", R.drawable.school))
                .commitNow();

        // getRootView climbs from the image to the top of the window, so the title can be found
        // anywhere in that hierarchy.
        View page = host.findViewById(R.id.image).getRootView();
        assertEquals("Assembly hall", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The drawable id is checked on the image's background, not its source, so the fragment
        // must set it as the background.
        assertEquals(R.drawable.school, shadowOf(((ImageView) page.findViewById(R.id.image)).getBackground())
                .getCreatedFromResId());
    }
}
