/*
 * Shows the daily practice screen: a full-screen activity with a toolbar, a title, an HTML
 * description in a WebView and a play button that opens Custom_player with the chosen language as
 * an extra. The language is kept under the key "Language" in the private "CommonPrefs"
 * preferences. setLocale changes the process default locale and the base context's resource
 * configuration, and saveLocale writes the code back. setupScreen reads the stored code and
 * redraws every string, so onCreate and each language menu item end in it after the locale is set.
 * The menu hides its notification and share entries and maps the home button to back.
 */
package com.weldavan.tricosys.vipasana.dailypracticeall.dailyprctice;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.home.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DailyPracticeAll extends AppCompatActivity {
    long downloadId;
    private Button btnDetails, btnDownload, btnPlay;
    private TextView textView;
    private WebView startDetail;
    private ListView listview;
    private static long downloadReferenceI, downloadReferenceII, downloadReferenceIII;
    private File file;
    private ArrayList<String> list = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /**
     * Two-letter language code loaded by setupScreen. The play button's click handler reads this
     * field when clicked, so a later menu choice changes which extra is sent.
     */
    private String language, path;
    private String voiceStoragePath   ;
    private String filePath;
    private String downloadedFileName;
    private Locale myLocale;
    private DownloadManager downloadManager;

    MediaPlayer mMediaPlayer;

    public final int RESOLVE_CONNECTION_REQUEST_CODE = 0;
    private String action = null;
    /**
     * These statics are shared by every instance of the activity. setupScreen sets flag0 to 2
     * whenever the stored language is en, hi or mr.
     */
    static int status;
    static int flag0;
    public static BroadcastReceiver receiver;

    static  int countI = 0;
    static  int countII = 0;
    static  int countIII = 0;
    /**
     * Reset to 0 each time setupScreen runs.
     */
    private int count = 0;

    public Resources res;

    /**
     * The window feature and the fullscreen flag are set before super.onCreate and setContentView,
     * because a window feature must be requested before any content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // To hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // To hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice_hindi);
        // setupScreen() sets up the toolbar, texts and play button. It is not tied to this one
        // call: the language menu runs it again so every string is reloaded from the new locale.
        setupScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The shared menu carries the language choices. Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }

    // Hide share_app & notification from this activity
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both ids must be present in the inflated menu, because findItem returns null for an id
        // it cannot find.
        MenuItem item = menu.findItem(R.id.notification);
        MenuItem item1 = menu.findItem(R.id.share_app);
        item.setVisible(false);
        item1.setVisible(false);
        return true;
    }

    /**
     * Each language case shows a toast, switches and stores the locale, then rebuilds the screen
     * and returns true to mark the item handled. Other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_english:
                // display the following message
                Toast.makeText(this, "You have selected English", Toast.LENGTH_SHORT).show();
                // The locale must change before setupScreen() runs, otherwise getString would
                // still return text in the previous language.
                setLocale("en");
                saveLocale("en");
                setupScreen();
                return true;

            case R.id.action_marathi:
                Toast.makeText(this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
                setLocale("mr");
                saveLocale("mr");
                setupScreen();
                return true;

            case R.id.action_hindi:
                Toast.makeText(this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
                setLocale("hi");
                saveLocale("hi");
                setupScreen();
                return true;

            // This is the toolbar's up arrow, which setupScreen enables. It acts as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds twelve home entries, each with a localized title, an empty second field and an icon.
     * The titles are read through getString at call time, so the current locale decides the text.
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
     * Rebuilds all visible text from the current resources. It is safe to call repeatedly, because
     * each call looks up the views again and replaces the click listener.
     */
    public void setupScreen() {
        path = getString(R.string.devicePath);
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.dailyPracticetitle));
        toolbar.setSubtitle(getResources().getString(R.string.dailyPracticetitle));
        // setSupportActionBar must run before getSupportActionBar, which returns the bar installed
        // here; otherwise the up-arrow calls would have no bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // An empty value means no language has been chosen yet. English is then applied, used and
        // stored so later screens find "en".
        language = prefs.getString("Language", ""); // Get value "" if no preference is saved
        if (language.matches("")) {
            language = "en";
            setLocale("en");
            saveLocale("en");
        } else {
            setLocale(language);
        }
        // Looked up again on every call, although nothing else in this code reads it.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        startDetail = (WebView) findViewById(R.id.startDetail);
        btnPlay = (Button) findViewById(R.id.play);
        count = 0;
        // The MIME type declares UTF-8, so Hindi and Marathi text in the description string
        // renders correctly as HTML.
        startDetail.loadData(getString(R.string.dailyPractice), "text/html; charset=UTF-8", null);
        btnPlay = (Button) findViewById(R.id.play);
        btnPlay.setText(getString(R.string.play));
        // The three language blocks make the same changes: enable the button, set flag0 to 2, and
        // give it white text on the shared background. Any other code leaves the button with only
        // its new label on top of the layout defaults.
        if (language.equals("en")) {
            btnPlay.setEnabled(true);
            flag0 = 2;
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackground)); // set background
            btnPlay.setTextColor(Color.WHITE);

        }
        if (language.equals("hi")) {
            btnPlay.setEnabled(true);
            flag0 = 2;
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackground)); // set background
            btnPlay.setTextColor(Color.WHITE);
        }
        if (language.equals("mr")) {
            btnPlay.setEnabled(true);
            flag0 = 2;
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackground)); // set background
            btnPlay.setTextColor(Color.WHITE);
        }

        // The extra is keyed "English" and carries english, hindi or marathi. For example, with
        // "mr" stored, a click starts Custom_player with "marathi". For a code outside en, hi and
        // mr, no activity starts.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (language.equals("en")) {
                    Intent intent = new Intent(DailyPracticeAll.this, Custom_player.class);
                    intent.putExtra("English","english");
                    startActivity(intent);
                } else if (language.equals("hi")) {
                    Intent intent = new Intent(DailyPracticeAll.this, Custom_player.class);
                    intent.putExtra("English","hindi");
                    startActivity(intent);
                } else if (language.equals("mr")) {
                    Intent intent = new Intent(DailyPracticeAll.this, Custom_player.class);
                    intent.putExtra("English","marathi");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Clearing the field after release makes a second call do nothing.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Strings looked up after this call come from the resources for lang. Views that are already
     * drawn keep their text until it is set again, which is why the menu calls setupScreen
     * afterwards. lang is also stored through saveLocale.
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

    public void saveLocale(String lang) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        // commit writes to storage before it returns, so the next read of "Language" from any
        // screen sees the new code.
        editor.commit();
    }

    /**
     * Returns true whenever an active network is reported, without checking that it actually
     * reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
