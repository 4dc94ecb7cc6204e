/*
 * Menu screen for talks and discourses. It applies the saved language, labels five buttons and
 * opens a different activity from each. The language is read from the "Language" key in the
 * "CommonPrefs" preferences, falling back to "en". The options menu switches between en, mr and
 * hi, saves the choice and relabels the buttons. Up navigates back, then rebuilds the list adapter
 * held in MainActivity's static fields.
 */
package com.weldavan.tricosys.vipasana.talksanddiscourses;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.adpter.Recycler_View_adapter;
import com.weldavan.tricosys.vipasana.home.Data;
import com.weldavan.tricosys.vipasana.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TalksAndDiscourses extends AppCompatActivity {
    Button btnHindiTalk,btnVippasanaEnglish,btnVideo,btncompass,btnhsi,btnminianapana;
    ActionBar actionBar;
    TextView textView;
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_teacher_talk_language_page);
        SharedPreferences pref =getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String def = "";
        String lang = pref.getString("Language", def) ;
        // An empty stored value, which is also the default when the key is absent, falls back to
        // "en".
        if(lang.matches("")) {
            setLocale("en");
        }
        else{
            setLocale(lang);
        }
        // Titles and button labels are fetched after setLocale, so they follow the saved language
        // rather than whatever the layout inflated.
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView=(TextView)findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.talksAnddiscourses));
        toolbar.setSubtitle(getResources().getString(R.string.talksAnddiscourses));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btnHindiTalk=(Button)findViewById(R.id.hindiTalk);
        btncompass=(Button)findViewById(R.id.compass);
        btnhsi=(Button)findViewById(R.id.hsi);
        btnminianapana=(Button)findViewById(R.id.minianapana);
        btnVippasanaEnglish=(Button)findViewById(R.id.vippasanaIntroE);

        btnVippasanaEnglish.setText(getString(R.string.vipassanaIntroName));
        btnHindiTalk.setText(getString(R.string.parentTeacherTalk));
        btnhsi.setText(getString(R.string.hsi));
        btnminianapana.setText(getString(R.string.miniAnapana));
        btncompass.setText(getString(R.string.compassString));
        // Each button starts its own activity with no extras and leaves this screen on the back
        // stack.
        btnHindiTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent=new Intent(TalksAndDiscourses.this, ParentTeacherTalkHindi.class);
                startActivity(intent);
            }
        });
        btnVippasanaEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(TalksAndDiscourses.this, VippasanaIntroductionAll.class);
                startActivity(intent);

            }
        });
        btncompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TalksAndDiscourses.this, CompassVideo.class);
                startActivity(intent);
            }
        });
        btnhsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(TalksAndDiscourses.this, HSI.class);
                startActivity(intent);
            }
        });

        btnminianapana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(TalksAndDiscourses.this, MiniAnapana.class);
                startActivity(intent);
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);

        return true;
    }
    /**
     * Hides the notification and share entries from the shared menu. Both ids must exist in
     * menu_activity_all, or findItem returns null here.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.notification);
        MenuItem share_App = menu.findItem(R.id.share_app);
        item.setVisible(false);
        share_App.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each language branch saves the choice and updates resources through setLocale. It then
        // re-reads every label, because views already on screen keep their old text.
        if (id == R.id.action_english) {
            Toast.makeText(this, "You have selected English", Toast.LENGTH_SHORT).show();
            setLocale("en");

            btnVippasanaEnglish.setText(getString(R.string.vipassanaIntroName));
            btnHindiTalk.setText(getString(R.string.parentTeacherTalk));
            btnhsi.setText(getString(R.string.hsi));
            btncompass.setText(getString(R.string.compassString));
            btnminianapana.setText(getString(R.string.miniAnapana));
            textView.setText(getString(R.string.talksAnddiscourses));
            return true;
        }
        if (id == R.id.action_marathi) {
            Toast.makeText(this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
            setLocale("mr");

            btnVippasanaEnglish.setText(getString(R.string.vipassanaIntroName));
            btnHindiTalk.setText(getString(R.string.parentTeacherTalk));
            btnhsi.setText(getString(R.string.hsi));
            btnminianapana.setText(getString(R.string.miniAnapana));
            btncompass.setText(getString(R.string.compassString));
            textView.setText(getString(R.string.talksAnddiscourses));
            return true;
        }

        if (id == R.id.action_hindi) {
            Toast.makeText(this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
            setLocale("hi");
            btnVippasanaEnglish.setText(getString(R.string.vipassanaIntroName));
            btnHindiTalk.setText(getString(R.string.parentTeacherTalk));
            btnhsi.setText(getString(R.string.hsi));
            btnminianapana.setText(getString(R.string.miniAnapana));
            btncompass.setText(getString(R.string.compassString));
            textView.setText(getString(R.string.talksAnddiscourses));
            return true;
        }
        // onBackPressed finishes this screen, but the lines after it still run. They replace
        // MainActivity's static adapter with a freshly localized list, so the main screen shows
        // the new language. MainActivity's static recyclerView and textView must already be set.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                List<Data> data = fill_with_data();
                MainActivity.adapter = new Recycler_View_adapter(data, getApplication());
                MainActivity.recyclerView.setAdapter(MainActivity.adapter);
                MainActivity.textView.setText(getString(R.string.apptitle));


                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    /**
     * Builds the twelve main-menu entries in display order. Each entry has a title in the current
     * locale, an empty second field and an icon drawable.
     */
    public List<Data> fill_with_data() {
        List<Data> data = new ArrayList<>();
        data.add(new Data(getString(R.string.mitraintroVideo), "", R.drawable.vid ));
        data.add(new Data(getString(R.string.titleDailyPractice), "", R.drawable.dailypractice));
        data.add(new Data(getString(R.string.titleTraining), "",R.drawable.training ));
        data.add(new Data(getString(R.string.titleWhatMitra), "", R.drawable.whatmitras ));
        data.add(new Data(getString(R.string.titleBenefits), "", R.drawable.benefits2 ));
        data.add(new Data(getString(R.string.titleImplementSchool), "", R.drawable.school));
        data.add(new Data(getString(R.string.titletalkDiscourses), "",R.drawable.talkdiscourses ));
        data.add(new Data(getString(R.string.titleGR), "", R.drawable.gr));

        data.add(new Data(getString(R.string.titleContactUs), "", R.drawable.contact ));
        data.add(new Data(getString(R.string.titleApply), "",R.drawable.rsz_applylogo1 ));
        data.add(new Data(getString(R.string.titleEnquiry), "", R.drawable.rsz_enquirylogo1));
        data.add(new Data(getString(R.string.titleFeedback), "", R.drawable.rsz_feedbackk1));

        return data;
    }

    /**
     * Saves the tag, sets it as the JVM default and updates the base context's resources. Only
     * strings fetched afterwards change language, and views already on screen are not refreshed.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Writes the same key that onCreate reads. commit writes synchronously, and its boolean result
     * is ignored.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }
    /**
     * Applies the stored tag directly, with no "en" fallback when nothing is saved, unlike
     * onCreate.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        setLocale(language);
    }
}
