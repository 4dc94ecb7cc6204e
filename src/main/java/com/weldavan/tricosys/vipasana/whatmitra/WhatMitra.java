/*
 * Shows a translated HTML page and title in a full-screen activity with a toolbar, and lets the
 * user switch between English, Marathi and Hindi from the options menu. The language code is kept
 * under "Language" in the "CommonPrefs" preferences. setLocale saves it and also pushes it into
 * the base context's resource configuration, so strings fetched after that come in that language.
 * Views already on screen keep their old text, so each switch reloads the WebView and the title by
 * hand. Going home rebuilds the main list's adapter in the chosen language.
 */
package com.weldavan.tricosys.vipasana.whatmitra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.adpter.Recycler_View_adapter;
import com.weldavan.tricosys.vipasana.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WhatMitra extends AppCompatActivity {

    /**
     * Holds the translated HTML page, reloaded on every language change.
     */
    WebView whatMitra;
    /**
     * Title in the layout, refreshed together with the WebView when the language changes.
     */
    TextView textView;
    /**
     * Locale last applied by setLocale.
     */
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why these calls come
        // ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_mitra);
        SharedPreferences prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String language = prefs.getString("Language", "");

        // A missing or empty stored language falls back to English. Because setLocale also saves
        // the code, the first launch writes "en" to the preferences.
        if (language.matches("")) {
            setLocale("en");
        } else {
            setLocale(language);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));

        textView=(TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleWhatMitra));

        toolbar.setSubtitle(getResources().getString(R.string.titleWhatMitra));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        whatMitra = (WebView) findViewById(R.id.whatMitra);
        // The page body is an HTML string resource fetched after setLocale, so it resolves in the
        // chosen language rather than the one the layout was inflated with.
        whatMitra.loadData(getString(R.string.whatMitra), "text/html; charset=UTF-8", null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }

    /**
     * Hides the notification and share entries of the shared menu each time the menu is prepared,
     * leaving the other items as inflated.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem enq = menu.findItem(R.id.notification);
        final MenuItem Share = menu.findItem(R.id.share_app);
        enq.setVisible(false);
        Share.setVisible(false);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Each language branch keeps the same order: change the locale first, then re-read the
        // string resources. getString resolves against the configuration that setLocale has just
        // replaced.
        if (id == R.id.action_english) {
            Toast.makeText(this, "You have selected English", Toast.LENGTH_SHORT).show();
            setLocale("en");
            whatMitra.loadData(getString(R.string.whatMitra), "text/html; charset=UTF-8", null);
            textView.setText(getString(R.string.titleWhatMitra));
            return true;
        }
        if (id == R.id.action_marathi) {
            Toast.makeText(this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
            setLocale("mr");
            whatMitra.loadData(getString(R.string.whatMitra), "text/html; charset=UTF-8", null);
            textView.setText(getString(R.string.titleWhatMitra));
            return true;
        }
        if (id == R.id.action_hindi) {
            Toast.makeText(this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
            setLocale("hi");
            whatMitra.loadData(getString(R.string.whatMitra), "text/html; charset=UTF-8", null);
            textView.setText(getString(R.string.titleWhatMitra));
            return true;
        }
        // Leaves this screen, then replaces MainActivity's static adapter with a fresh list built
        // from this activity's resources. This way a language picked here also shows on the main
        // screen's items and title.
        if (id == android.R.id.home) {
            onBackPressed();

            List<com.weldavan.tricosys.vipasana.home.Data> data = fill_with_data();
            MainActivity.adapter = new Recycler_View_adapter(data, getApplication());
            MainActivity.recyclerView.setAdapter(MainActivity.adapter);

            MainActivity.textView.setText(getString(R.string.apptitle));
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the main screen's twelve entries in display order, each with a title from the current
     * configuration, an empty second value and an icon drawable. Reordering these lines reorders
     * the list shown after returning home.
     */
    public List<com.weldavan.tricosys.vipasana.home.Data> fill_with_data() {

        List<com.weldavan.tricosys.vipasana.home.Data> data = new ArrayList<>();

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.mitraintroVideo), "", R.drawable.vid));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleDailyPractice), "", R.drawable.dailypractice));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleTraining), "", R.drawable.training));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleWhatMitra), "", R.drawable.whatmitras));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleBenefits), "", R.drawable.benefits2));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleImplementSchool), "", R.drawable.school));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titletalkDiscourses), "", R.drawable.talkdiscourses));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleGR), "", R.drawable.gr));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleContactUs), "", R.drawable.contact));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleApply), "", R.drawable.rsz_applylogo1));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleEnquiry), "", R.drawable.rsz_enquirylogo1));

        data.add(new com.weldavan.tricosys.vipasana.home.Data(getString(R.string.titleFeedback), "", R.drawable.rsz_feedbackk1));


        return data;

    }

    /**
     * Saves the code first, then sets the JVM default locale and replaces the base context's
     * configuration. For example, setLocale("mr") makes later getString calls return Marathi
     * resources where they exist and default ones otherwise.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously and returns whether it succeeded; the result is not checked
        // here.
        editor.commit();
    }

    /**
     * Reapplies the stored language by passing the stored value straight to setLocale, with no
     * fallback to English as onCreate has.
     */
    public void loadLocale() {
        SharedPreferences prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        setLocale(language);
    }

}
