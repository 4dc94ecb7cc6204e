/*
 * Shows a localized contact page. onCreate reads the stored language from the "CommonPrefs"
 * preferences, applies it through setLocale before any string is read, then builds the toolbar and
 * renders the HTML contact text with tappable links. The options menu hides the notification and
 * share items. Its language items switch and persist the locale, then reload the visible strings.
 * The Up item leaves and rebuilds MainActivity's home list through that class's static adapter,
 * recycler view and title view. setLocale always saves the code through saveLocale, so later reads
 * of the preference see the last choice.
 */
package com.weldavan.tricosys.vipasana.contactus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.adpter.Recycler_View_adapter;
import com.weldavan.tricosys.vipasana.home.Data;
import com.weldavan.tricosys.vipasana.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactUs extends AppCompatActivity {
    String langPref = "Language";
    MenuItem item;
    Locale myLocale;
    SharedPreferences prefs;
    String language;
    TextView textView;
    private TextView contactUs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This must run before setContentView, because a window feature requested after the
        // content is set raises an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        prefs =getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        // If no language is stored, the app falls back to "en". Strings read after setLocale, the
        // toolbar title, subtitle and main title among them, use this language.
        language = prefs.getString(langPref, "");
        // The match on "" is true only for an empty stored value. A stored "mr" goes to the else
        // branch and calls setLocale("mr").
        if(language.matches("")){
            setLocale("en");
        }
        else {
            setLocale(language);
        }
        // The toolbar title shows the app title, while its subtitle and the mainTitle view both
        // show the contact heading.
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleContactUs));
        toolbar.setSubtitle(getResources().getString(R.string.titleContactUs));

        setSupportActionBar(toolbar); //It will set your action bar with your custom toolbar.

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //it's activating the left (Up) arrow for your toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        contactUs = (TextView) findViewById(R.id.contactUs);
        // Html.fromHtml turns the markup in the string resource into spans. LinkMovementMethod
        // makes link spans respond to taps, and without it the links would show but not open.
        contactUs.setText(Html.fromHtml(getString(R.string.contactUs)));
        contactUs.setMovementMethod(LinkMovementMethod.getInstance());

    }

    // Override it to pass your menu to the Toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both ids must exist in menu_activity_all, since findItem returns null for an absent id
        // and setVisible would then throw.
        MenuItem item = menu.findItem(R.id.notification);
        MenuItem shareApp = menu.findItem(R.id.share_app);
        item.setVisible(false);
        shareApp.setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        this.item = item;

        // Views keep the text they were given, so each language branch calls setLocale and then
        // sets the contact text, its movement method and the main title again. This makes them
        // resolve in the new language.
        if ( id == R.id.action_english) {
            Toast.makeText(this, "You have selected English", Toast.LENGTH_SHORT).show();

            setLocale("en");
            // Only the English branch colours its menu title, with a green span covering the whole
            // title. A 7-character title gets a span from 0 to 7.
            SpannableString s = new SpannableString(item.getTitle().toString());
            s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), 0);
            item.setTitle(s);
            item.setChecked(true);

            contactUs.setText(Html.fromHtml(getString(R.string.contactUs)));
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(getString(R.string.titleContactUs));

            return true;
        }else if ( id == R.id.action_marathi) {
            Toast.makeText(this, "You have selected Marathi", Toast.LENGTH_SHORT).show();

            setLocale("mr");
            item.setChecked(true);

            contactUs.setText(Html.fromHtml(getString(R.string.contactUs)));
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(getString(R.string.titleContactUs));

            return true;
        }else if ( id == R.id.action_hindi) {
            Toast.makeText(this, "You have selected Hindi", Toast.LENGTH_SHORT).show();

            setLocale("hi");
            item.setChecked(true);

            contactUs.setText(Html.fromHtml(getString(R.string.contactUs)));
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(getString(R.string.titleContactUs));


            return true;
        }
        else if (id == android.R.id.home) { //Up button: go back and restore the home list in MainActivity.
                // onBackPressed only starts closing this screen, and the lines below still run in
                // the same call. They rebuild MainActivity's list with strings in the current
                // locale, so a language change made here shows on the home list. MainActivity's
                // static recyclerView and textView must already be set, or these calls throw.
                onBackPressed();
            List<Data> data = fill_with_data();
            MainActivity.adapter = new Recycler_View_adapter(data, getApplication());
            MainActivity.recyclerView.setAdapter(MainActivity.adapter);
            MainActivity.textView.setText(getString(R.string.apptitle));

            return true;
        } else {

            // The stored language is read again into the field before the unhandled item goes to
            // the superclass.
            prefs =getSharedPreferences("CommonPrefs",
                    Activity.MODE_PRIVATE);
            language = prefs.getString(langPref, "");
            return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Looks up the action_english view in the activity's hierarchy and restyles it only when it is
     * a TextView, giving it blue text at 24sp.
     */
    private void styleMenuButton() {
        // Getting your menu button
        View action_menu_button = findViewById(R.id.action_english);

        if (action_menu_button != null && action_menu_button instanceof TextView) {
            // Setting the new style
            TextView button = (TextView) action_menu_button;
            button.setTextColor(Color.BLUE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    /**
     * Builds the twelve home-list entries in a fixed order, which is the order the list displays.
     * Each entry has a title resolved in the current locale, an empty second value and an icon
     * drawable.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();


        data.add(new Data(getString(R.string.mitraintroVideo), "", R.drawable.vid));
        data.add(new Data(getString(R.string.titleDailyPractice), "", R.drawable.dailypractice));
        data.add(new Data(getString(R.string.titleTraining), "", R.drawable.training));
        data.add(new Data(getString(R.string.titleWhatMitra), "", R.drawable.whatmitras));
        data.add(new Data(getString(R.string.titleBenefits), "", R.drawable.benefits2));
        data.add(new Data(getString(R.string.titleImplementSchool), "", R.drawable.school));
        data.add(new Data(getString(R.string.titletalkDiscourses), "", R.drawable.talkdiscourses));
        data.add(new Data(getString(R.string.titleGR), "", R.drawable.gr));
        data.add(new Data(getString(R.string.titleContactUs), "", R.drawable.contact));
        data.add(new Data(getString(R.string.titleApply), "", R.drawable.rsz_applylogo1));
        data.add(new Data(getString(R.string.titleEnquiry), "", R.drawable.rsz_enquirylogo1));
        data.add(new Data(getString(R.string.titleFeedback), "", R.drawable.rsz_feedbackk1));
        return data;
    }

    public void setLocale(String lang) {
        // Saves the code, sets the JVM default locale and updates the base context's resource
        // configuration. After this, getString resolves against that language's resources, such as
        // values-hi for "hi".
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    /**
     * commit writes to storage before returning, and its boolean result is not checked.
     */
    public void saveLocale(String lang) {
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE).edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    /**
     * Reads the stored language and reapplies it through setLocale, which also writes the same
     * value back.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        setLocale(language);

    }
}
