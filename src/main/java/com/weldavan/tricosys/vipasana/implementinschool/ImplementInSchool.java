/*
 * Shows a full-screen page with a title and HTML guideline text loaded from string resources, in
 * the language saved under "Language" in the "CommonPrefs" preferences. onCreate applies the saved
 * language before reading any strings, so the title and text come out in that language. The
 * English, Marathi and Hindi menu items call setLocale, which saves the choice and updates the
 * base context's resource configuration, and then reload the same strings. The up button goes back
 * and rebuilds the main screen's list and title through static fields of MainActivity, using
 * fill_with_data so the items use the current language.
 */
package com.weldavan.tricosys.vipasana.implementinschool;

import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.weldavan.tricosys.vipasana.home.Data;
import com.weldavan.tricosys.vipasana.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImplementInSchool extends AppCompatActivity {

    WebView textGuideline;
    TextView textView;
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature and fullscreen flags are set before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implement_school);
        //Setting saved locale
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        // matches("") is true only for the empty string, which getString returns when no language
        // has been saved yet. In that case English is applied, and setLocale also stores "en" for
        // later screens.
        if (restoredText.matches("")) {
            setLocale("en");
        } else {
            setLocale(restoredText);
        }
        // Views are filled only after the locale is set, so every getString call below resolves
        // against the saved language.
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);

        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleImplementSchool));

        toolbar.setSubtitle(getResources().getString(R.string.titleImplementSchool));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        textGuideline = (WebView) findViewById(R.id.textImplement);
        String outText = getString(R.string.howImplement);
        // The MIME type carries the UTF-8 charset so the WebView reads non-ASCII text such as
        // Marathi or Hindi correctly.
        textGuideline.loadData(outText, "text/html; charset=UTF-8",null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hide the notification and share items.
        MenuItem menuItem = menu.findItem(R.id.notification);
        // Both ids must exist in menu_activity_all, because findItem returns null for an id it
        // cannot find and the next lines call setVisible on the result.
        MenuItem share = menu.findItem(R.id.share_app);
        menuItem.setVisible(false);
        share.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Will load various languages from resources
        if (id == R.id.action_english) {
            // Each language branch runs in the same order: it sets the locale first and then
            // re-reads the strings. getString resolves against the configuration that setLocale
            // has just updated, so reading earlier would show the previous language. The toast
            // text is a literal and stays in English.
            Toast.makeText(this,"You have selected English",Toast.LENGTH_SHORT).show();
            setLocale("en");
            String outText = getString(R.string.howImplement);
            textGuideline.loadData(outText, "text/html; charset=UTF-8",null);
            textView.setText(getString(R.string.titleImplementSchool));
            return true;
        } else if (id == R.id.action_marathi) {
            Toast.makeText(this,"You have selected Marathi",Toast.LENGTH_SHORT).show();
            setLocale("mr");
            String outText = getString(R.string.howImplement);
            textGuideline.loadData(outText, "text/html; charset=UTF-8",null);
            textView.setText(getString(R.string.titleImplementSchool));
            return true;
        }else if (id == R.id.action_hindi) {
            Toast.makeText(this,"You have selected Hindi",Toast.LENGTH_SHORT).show();
            setLocale("hi");
            String outText = getString(R.string.howImplement);
            textGuideline.loadData(outText, "text/html; charset=UTF-8",null);
            textView.setText(getString(R.string.titleImplementSchool));
            return true;
        }
        // This is executed when up button is pressed

        else if (id == android.R.id.home) {
            // After leaving, the main screen's list is rebuilt with a new adapter, because the
            // language may have changed here. This relies on MainActivity.recyclerView and
            // MainActivity.textView already being assigned by that screen.
            onBackPressed();

            List<Data> data = fill_with_data();
            MainActivity.adapter = new Recycler_View_adapter(data, getApplication());
            MainActivity.recyclerView.setAdapter(MainActivity.adapter);

            MainActivity.textView.setText(getString(R.string.apptitle));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the twelve main-menu entries in the order they appear in the list, each with a
     * localized title, an empty second field and an icon drawable.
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

    //Set Language
    public void setLocale(String lang) {

        //Changes in strings.xml will be effected
        myLocale = new Locale(lang);

        //Save data to shared preferences
        saveLocale(lang);

        //Locale class is used to set the locale of application resources
        Locale.setDefault(myLocale);

        //Configuration class will hold all configuration that can be set on device
        Configuration config = new Configuration();
        // A fresh Configuration is used, so only the locale is set. Text already on screen does
        // not change; that is why callers re-read their strings afterwards.
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    //Save locale content in shared preferences
    public void saveLocale(String lang) {

        // commit writes synchronously, so the value is stored before this returns and any screen
        // that reads "Language" in its onCreate sees it.
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.commit();

    }
    //Load locale from shared preferences
    public void loadLocale() {

        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        // The stored string goes straight to setLocale, including the empty string when nothing
        // has been saved. onCreate instead substitutes "en" in that case.
        setLocale(restoredText);

    }

}
