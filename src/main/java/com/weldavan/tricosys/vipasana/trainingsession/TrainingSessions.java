/*
 * Shows the training-sessions screen in the saved app language and hands the chosen audio set on
 * to TrainingSessionsAll. onCreate reads the "Language" entry of the "CommonPrefs" preferences and
 * applies it through setLocale. It then builds one of two layouts: englishDownload for "en",
 * marathiHindiDownload for any other code. Each builder calls setContentView and rewires the
 * toolbar, the instruction WebView and the buttons, so the language menu can switch languages by
 * applying the locale first and then rebuilding in place. Button taps start TrainingSessionsAll
 * with a "button" extra that names the set, and the Up action closes this screen and refreshes the
 * list MainActivity shows through its static fields.
 */
package com.weldavan.tricosys.vipasana.trainingsession;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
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

public class TrainingSessions extends AppCompatActivity {

    private TextView textView;
    private TextView titleI;
    private TextView titleII;
    private List<String> dwnload_file_path = new ArrayList<String>();
    private String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private List<String> filename = new ArrayList<String>();
    private SharedPreferences prefs;
    private String language;
    private Button downloadI;
    private Button downloadII;
    private Button downloadEnglishI;
    private static int status = 0;
    private Locale myLocale;
    private String action = null;
    private String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    long downloadId;
    static int buttonI = 0;
    static int buttonII = 0;
    static int buttonEnglish = 0;
    TextView textViewinstrhead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and the fullscreen flag are set before super.onCreate and before any
        // setContentView, because requestWindowFeature must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        language = prefs.getString("Language", "");
        // An empty value means no language was ever saved. English is then used, and setLocale
        // also stores "en".
        if (language.matches("")) {
            language = "en";
            setLocale("en");
        } else {
            setLocale(language);
        }

        // The same value picks the layout: only exactly "en" gives the English layout, while "mr",
        // "hi" or any other saved code gives the shared Marathi/Hindi layout.
        if (language.matches("en")) {
            englishDownload();
        } else {
            marathiHindiDownload();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the notification and share entries of the shared menu on this screen; returning
        // true keeps the rest of the menu shown.
        MenuItem item = menu.findItem(R.id.notification);
        MenuItem item1 = menu.findItem(R.id.share_app);
        item.setVisible(false);
        item1.setVisible(false);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each language item shows a toast, applies and stores the locale, then rebuilds the
        // layout, so every string fetched during the rebuild comes from the new language. English
        // has its own layout; Marathi and Hindi share one, whose buttons later read the stored
        // code to pick the set.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_english) {
            Toast.makeText(TrainingSessions.this, "You have selected English", Toast.LENGTH_SHORT).show();
            setLocale("en");
            saveLocale("en");
            englishDownload();
            // textView here is the mainTitle view of the layout just built, because each builder
            // reassigns the field.
            textView.setText(getString(R.string.titleTraining));
            return true;

        }


        if (id == R.id.action_marathi) {
            Toast.makeText(TrainingSessions.this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
            setLocale("mr");
            saveLocale("mr");
            marathiHindiDownload();
            textView.setText(getString(R.string.titleTraining));
            return true;
        }

        if (id == R.id.action_hindi) {
            Toast.makeText(TrainingSessions.this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
            setLocale("hi");
            saveLocale("hi");
            marathiHindiDownload();
            textView.setText(getString(R.string.titleTraining));
            return true;
        }

        // Up: onBackPressed finishes this screen, then the main list is rebuilt from
        // fill_with_data and placed into MainActivity's static adapter, recycler view and title.
        // Because the locale was applied here, that screen then shows its labels in the language
        // chosen on this one.
        if (id == android.R.id.home) {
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
     * Builds the Marathi/Hindi layout: the toolbar with the app title and training subtitle, the
     * instruction WebView, and two set buttons with their captions. It reloads language from
     * preferences. The click handlers read that field when tapped, so they send
     * "MarathiI"/"MarathiII" for "mr" and "HindiI"/"HindiII" for every other code.
     */
    public void marathiHindiDownload() {


        setContentView(R.layout.activity_training_sessions);

        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        String title = getResources().getString(R.string.apptitle);
        toolbar.setTitle(title);
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleTraining));
        String submenu = getResources().getString(R.string.titleTraining);
        toolbar.setSubtitle(submenu);
        // The toolbar becomes the action bar here, so the Up button settings below apply to it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This local WebView hides the textView field only inside this method. The two strings are
        // joined with a newline, which HTML rendering treats as ordinary whitespace.
        WebView textView = (WebView) findViewById(R.id.instructionText);
        textView.loadData(getString(R.string.instruction1) + "\n" + getString(R.string.anpana1), "text/html; charset=UTF-8", null);
        textViewinstrhead = (TextView) findViewById(R.id.instructionHead);
        textViewinstrhead.setText(getString(R.string.trainingHead));

        downloadI = (Button) findViewById(R.id.downloadI);
        downloadII = (Button) findViewById(R.id.downloadII);
        downloadI.setText(getString(R.string.title5to10ths));
        downloadII.setText(getString(R.string.title5to10ths));
        titleI = (TextView) findViewById(R.id.image4);
        titleII = (TextView) findViewById(R.id.image5);
        titleI.setText(getString(R.string.title5to8th));
        titleII.setText(getString(R.string.title9to10th));

        // Restore the language preferences
        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        language = prefs.getString("Language", "");
        downloadII.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label check passes while the button still shows the title5to10ths text it
                // was given above. language is read at tap time: "mr" sends "MarathiII", and any
                // other value sends "HindiII".
                if (downloadII.getText().equals(getString(R.string.title5to10ths))) {

                    if (language.matches("mr")) {
                        Intent intent = new Intent(TrainingSessions.this, TrainingSessionsAll.class);
                        intent.putExtra("button", "MarathiII");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TrainingSessions.this, TrainingSessionsAll.class);
                        intent.putExtra("button", "HindiII");
                        startActivity(intent);
                    }
                }

            }
        });

        downloadI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the second button, sending "MarathiI" or "HindiI".
                if (downloadI.getText().equals(getString(R.string.title5to10ths))) {

                    if (language.matches("mr")) {
                        Intent intent = new Intent(TrainingSessions.this, TrainingSessionsAll.class);
                        intent.putExtra("button", "MarathiI");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TrainingSessions.this, TrainingSessionsAll.class);
                        intent.putExtra("button", "HindiI");
                        startActivity(intent);
                    }
                }

            }
        });


    }


    /**
     * Builds the English layout, which has a single button; a tap sends "English" whatever the
     * language field holds.
     */
    public void englishDownload() {

        setContentView(R.layout.trainignsession_english);

        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        String title = getResources().getString(R.string.apptitle);
        toolbar.setTitle(title);

        downloadEnglishI = (Button) findViewById(R.id.downloadEnglishI);
        downloadEnglishI.setText(getString(R.string.title5to10ths));


        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleTraining));
        String submenu = getResources().getString(R.string.titleTraining);
        toolbar.setSubtitle(submenu);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        WebView textView = (WebView) findViewById(R.id.instructionText);
        textView.loadData(getString(R.string.instruction1) + "\n" + getString(R.string.anpana1), "text/html; charset=UTF-8", null);
        // This local hides the textViewinstrhead field, so the field keeps whatever view
        // marathiHindiDownload last assigned to it.
        TextView textViewinstrhead = (TextView) findViewById(R.id.instructionHead);
        textViewinstrhead.setText(getString(R.string.trainingHead));


        downloadEnglishI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrainingSessions.this, TrainingSessionsAll.class);
                intent.putExtra("button", "English");
                startActivity(intent);


            }
        });


    }

    /**
     * Returns the twelve main-menu entries in display order, each with its title in the current
     * locale, an empty second field and an icon. Call it after setLocale so the titles match the
     * chosen language.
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


    /**
     * Applies lang to this screen: it stores lang, makes it the JVM default locale, and pushes a
     * new Configuration into the base context's resources. Only getString calls and layouts
     * inflated afterwards pick it up, which is why callers rebuild the layout after calling it.
     * Example: setLocale("mr") leaves "mr" in prefs, so the next start of either training screen
     * reads "mr".
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Writes lang under "Language" in "CommonPrefs", the key both training screens read at start;
     * commit writes synchronously before returning.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    /**
     * Reapplies the stored language through setLocale, which writes the same value back.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        setLocale(language);
    }

    /**
     * True whenever the system reports an active network, whether or not that network can reach
     * the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    public BroadcastReceiver receiver;


}
