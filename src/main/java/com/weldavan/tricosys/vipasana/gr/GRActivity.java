/*
 * Shows one document picked by the launching intent's position, and lets the user download it
 * through DownloadManager, open it in a viewer and share it. onCreate first applies the saved
 * language. It then reads the document's display name, local path and URL from resources, and sets
 * the Open and Download buttons from whether the file exists and from static per-language,
 * per-position pending flags. The Download handler enqueues the request, registers the receiver
 * that onCreate built last, and raises the matching flag. The receiver clears that flag when its
 * own download completes and sets the buttons for success or failure. Because the flags are
 * static, a pending download keeps the wait state on screen when the screen is reopened in the
 * same process.
 */
package com.weldavan.tricosys.vipasana.gr;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Its state is shared three ways: instance fields that onCreate sets and the click handlers and
 * receiver read later, static flag and counter fields that outlive any one instance, and the
 * static receiver field. onCreate has to finish before any tap. Both listeners and the receiver
 * read filePath, filename, dwnload_file_path, language, position and downloadManager as onCreate
 * left them. The Download handler registers the receiver field, which onCreate assigns as its last
 * step.
 */
public class GRActivity extends AppCompatActivity {

    /**
     * Backing list for the adapter built in onCreate. Each branch for positions 0 to 10 clears it
     * and adds exactly one display name, so the list view shows a single row. For any other
     * position it stays empty.
     */
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Obtained from the system service once in onCreate, before either listener exists. The
     * Download handler enqueues through it, and the receiver queries the same instance for the
     * status of the finished id.
     */
    private DownloadManager downloadManager;
    /**
     * Source URL of the selected document, read from the grURL resource whose number is position +
     * 1. It is parsed only when Download is tapped. It stays null for a position outside 0 to 10.
     */
    private String dwnload_file_path = null;
    /**
     * Last action string seen by the receiver. It is written in onReceive and compared right away,
     * so nothing else depends on its value.
     */
    private String action = null;
    private ArrayAdapter<String> adapter;
    private Button btnPlay;
    private Button btnDownLoad;
    /**
     * File at filePath, built in whichever language branch runs, and probed with exists() to
     * choose the button state. The Play handler and the share action build their own File objects
     * rather than reading this one.
     */
    private File file;
    /**
     * Receives the COLUMN_LOCAL_URI value of a successful download. That column holds a URI string
     * rather than a plain file path, so it is not in the same form as filePath.
     */
    private String downloadedFileName;
    /**
     * Display name of the document, read from the grName resource numbered position + 1. The same
     * string is the list row, the destination file name, the download's title and description, and
     * the key the share action compares against its fixed names. Changing a name resource
     * therefore affects all of these together.
     */
    private String filename;
    /**
     * The path checked to choose between Open and Download. It has to name the same file
     * DownloadManager writes, which is the public directory "/WeldaVan/GRs" plus filename.
     * Otherwise a finished download is not seen here on the next onCreate.
     */
    private String filePath;
    /**
     * Shows the single row. The Play handler clears its checked state before launching the viewer.
     */
    private ListView listview;
    /**
     * Title view in the layout, given the same titleGR text as the toolbar subtitle.
     */
    private TextView textView;
    /**
     * Language code read from preferences, or "en" when none is saved. The button-state code, the
     * Download handler and the receiver each branch on it as "en", "hi" or anything else, and
     * anything else selects the flagMarathiPos set.
     */
    private String language;
    /**
     * Locale built from the code in setLocale, which also installs it as the process default.
     */
    private Locale myLocale;
    /**
     * Opened on the "CommonPrefs" file in private mode, the same file saveLocale writes. Only the
     * "Language" key is read from it here.
     */
    private SharedPreferences prefs;
    /**
     * Completed id taken from the broadcast. The receiver goes on only when that id equals
     * downloadReference, so here it holds the same value and is used only to filter the status
     * query.
     */
    long downloadId;
    /**
     * Public and static, so it holds the receiver built by the most recent onCreate of any
     * instance of this class. The Download handler registers whatever object the field holds at
     * tap time. That receiver compares against, and reads the language and position of, the
     * instance that built it.
     */
    public static BroadcastReceiver receiver;
    /**
     * Static copy of the COLUMN_STATUS value read in the receiver, one of the DownloadManager
     * status constants such as STATUS_SUCCESSFUL. The receiver resets it to 0 at the end of both
     * outcome branches.
     */
    static int status;
    /**
     * Index from the launching intent, expected to be 0 to 10. The flag fields are numbered
     * position + 1, so position 4 maps to flagEngPos5, flagHindiPos5 and flagMarathiPos5.
     */
    int position;
    /**
     * Per-language markers. The Download handler sets one to 1 after a successful enqueue: countI
     * for "en", countII for "hi" and countIII otherwise. The receiver sets all three back to 0
     * whenever it handles a completion, whichever language started it.
     */
    static int countI = 0;
    static int countII = 0;
    static int countIII = 0;
    /**
     * Id returned by enqueue from this screen. Its receiver handles only the completion of this id.
     */
    private long downloadReference;

    /**
     * Pending-download flags for the "en" resources, numbered position + 1. A value of 1 means a
     * download of that document was enqueued in English and its completion has not been handled
     * yet; 0 means none is pending. Being static, they keep the wait state across closing and
     * reopening this screen while the process lives, and they start at 0 again when a new process
     * loads the class.
     */
    static int flagEngPos1 = 0;
    static int flagEngPos2 = 0;
    static int flagEngPos3 = 0;
    static int flagEngPos4 = 0;
    static int flagEngPos5 = 0;
    static int flagEngPos6 = 0;
    static int flagEngPos7 = 0;
    static int flagEngPos8 = 0;
    static int flagEngPos9 = 0;
    static int flagEngPos10 = 0;
    static int flagEngPos11 = 0;

    /**
     * Same meaning for downloads started while the saved language is exactly "hi". The English
     * branch of onCreate also reads them for positions 2 to 8, and the other-language branch for
     * positions 2 to 10. At those positions Open needs every language's flag at zero.
     */
    static int flagHindiPos1 = 0;
    static int flagHindiPos2 = 0;
    static int flagHindiPos3 = 0;
    static int flagHindiPos4 = 0;
    static int flagHindiPos5 = 0;
    static int flagHindiPos6 = 0;
    static int flagHindiPos7 = 0;
    static int flagHindiPos8 = 0;
    static int flagHindiPos9 = 0;
    static int flagHindiPos10 = 0;
    static int flagHindiPos11 = 0;

    /**
     * Flags for downloads started under any saved code other than "en" and "hi". The English
     * branch of onCreate also reads them for positions 2 to 8, and the "hi" branch for positions 2
     * to 10. At those positions Open needs all three languages' flags at zero.
     */
    static int flagMarathiPos1 = 0;
    static int flagMarathiPos2 = 0;
    static int flagMarathiPos3 = 0;
    static int flagMarathiPos4 = 0;
    static int flagMarathiPos5 = 0;
    static int flagMarathiPos6 = 0;
    static int flagMarathiPos7 = 0;
    static int flagMarathiPos8 = 0;
    static int flagMarathiPos9 = 0;
    static int flagMarathiPos10 = 0;
    static int flagMarathiPos11 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestFeature has to run before setContentView adds any content to the window, or the
        // framework throws AndroidRuntimeException. So the no-title feature and the fullscreen
        // flag are set first, ahead of super.onCreate. FLAG_FULLSCREEN hides the status bar while
        // this window is in front.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called after the window setup and before setContentView, so the layout inflates into a
        // window that already has no title and is fullscreen.
        super.onCreate(savedInstanceState);
        // The views looked up below, such as the toolbar, title, list and both buttons, come from
        // this layout, so every findViewById follows it.
        setContentView(R.layout.activity_gr2);
        //Getting the saved language from preferences and assign to variable language
        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); //Preferences to check and save the language
        // getString returns the "" default when the key has never been written, and the
        // matches("") test below treats that as no saved choice. matches takes a regular
        // expression, and the empty pattern matches only the empty string.
        language = prefs.getString("Language", "");

        // setLocale has to run before the getString calls below, so that titles, names, paths and
        // URLs come from the chosen language's resources. With nothing saved, English is applied,
        // stored and used for the button-state branches and the download handler's flag set.
        if (language.matches("")) {
            // The field is set here as well because setLocale only applies and saves the code and
            // never writes language. Every later comparison reads the field.
            language = "en";
            setLocale("en");
        } else {
            // The saved code is applied as it is and written back to the same key, so an unchanged
            // value is stored again on each launch.
            setLocale(language);
        }

        Toolbar toolbar = findViewById(R.id.product_details_toolbar);
        // Title and subtitle are read after setLocale, so they come from the chosen language's
        // resources rather than the previous locale's.
        toolbar.setTitle(getResources().getString(R.string.apptitle));

        textView = findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleGR));

        toolbar.setSubtitle(getResources().getString(R.string.titleGR));
        // After this call the toolbar acts as the support action bar. getSupportActionBar below
        // then returns it instead of null, and the options menu callbacks at the end of the class
        // fill it.
        setSupportActionBar(toolbar);

        // Shows the up arrow. Tapping it arrives in onOptionsItemSelected as android.R.id.home,
        // which is handled as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // getExtras returns null when the launching intent carries no extras, and the next line
        // then throws NullPointerException, so callers have to supply "position". If extras exist
        // but lack that key, getInt gives 0 and the first document is shown.
        Bundle bundle = getIntent().getExtras(); //Extract the data…
        position = bundle.getInt("position");

        listview = (ListView) findViewById(R.id.listView1);
        listview.setEnabled(true);

        // Putting apropriate language PDF files details to variables
        if (position == 0) {
            // The list is cleared before the single add, so it holds exactly one row. filePath is
            // the external storage root's path with the path resource appended directly and no
            // separator inserted, so the resource has to begin with one. With a root of /sdcard
            // and a resource of /a/b.pdf, the result is /sdcard/a/b.pdf.
            list.clear();
            list.add(getString(R.string.gr1Name));
            filename = getString(R.string.gr1Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr1Path);
            dwnload_file_path = getString(R.string.grURL1);

        } else if (position == 1) {
            list.clear();
            list.add(getString(R.string.gr2Name));
            filename = getString(R.string.gr2Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr2Path);
            dwnload_file_path = getString(R.string.grURL2);
        } else if (position == 2) {
            list.clear();
            list.add(getString(R.string.gr3Name));
            filename = getString(R.string.gr3Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr3Path);
            dwnload_file_path = getString(R.string.grURL3);
        } else if (position == 3) {
            list.clear();
            list.add(getString(R.string.gr4Name));
            filename = getString(R.string.gr4Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr4Path);
            dwnload_file_path = getString(R.string.grURL4);
        } else if (position == 4) {
            list.clear();
            list.add(getString(R.string.gr5Name));
            filename = getString(R.string.gr5Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr5Path);
            dwnload_file_path = getString(R.string.grURL5);
        } else if (position == 5) {
            list.clear();
            list.add(getString(R.string.gr6Name));
            filename = getString(R.string.gr6Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr6Path);
            dwnload_file_path = getString(R.string.grURL6);
        } else if (position == 6) {
            list.clear();
            list.add(getString(R.string.gr7Name));
            filename = getString(R.string.gr7Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr7Path);
            dwnload_file_path = getString(R.string.grURL7);
        } else if (position == 7) {
            list.clear();
            list.add(getString(R.string.gr8Name));
            filename = getString(R.string.gr8Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr8Path);
            dwnload_file_path = getString(R.string.grURL8);
        } else if (position == 8) {
            // Each branch follows the same pattern with resources numbered position + 1; here
            // position 8 reads gr9Name, gr9Path and grURL9. A new document needs a branch here,
            // plus a matching flag field and branches in the button-state code, the Download
            // handler and the receiver.
            list.clear();
            list.add(getString(R.string.gr9Name));
            filename = getString(R.string.gr9Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr9Path);
            dwnload_file_path = getString(R.string.grURL9);
        } else if (position == 9) {
            list.clear();
            list.add(getString(R.string.gr10Name));
            filename = getString(R.string.gr10Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr10Path);
            dwnload_file_path = getString(R.string.grURL10);
        } else if (position == 10) {
            // Position 10 is the last one handled. There is no else, so for any other value the
            // list stays empty and filePath, filename and dwnload_file_path stay null. new
            // File(filePath) further down then throws NullPointerException.
            list.clear();
            list.add(getString(R.string.gr11Name));
            filename = getString(R.string.gr11Name);
            filePath = Environment.getExternalStorageDirectory()
                    + getString(R.string.gr11Path);
            dwnload_file_path = getString(R.string.grURL11);
        }

        // Built after the list is filled. This three-argument ArrayAdapter constructor needs the
        // row layout's root view to be a TextView, into which each string's toString is written.
        adapter = new ArrayAdapter<String>(this,
                R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);

        // Both buttons are found before the state code below, which sets their enabled flag, text,
        // text color and background together for each state.
        btnPlay = (Button) findViewById(R.id.play);
        btnDownLoad = (Button) findViewById(R.id.download);

        //  Checking Locale language and accordingly displaying language PDF Option buttons
        if (language.equals("en")) {
            // Probed with exists() in each position branch, which sets one of three states. Open:
            // Open enabled and Download greyed, when the file exists and the relevant flags are 0.
            // Wait: both disabled with the pleaseWait text, when this language's flag for the
            // position is set. Download: Download enabled and Open greyed, otherwise.
            file = new File(filePath);

            if (position == 0) {
                // For position 0 only flagEngPos1 is consulted. Example: the file exists and
                // flagEngPos1 is 1 because an enqueued download has not completed. The first test
                // fails, the inner test sees the flag, and both buttons stay disabled until the
                // receiver clears it.
                if (file.exists() && flagEngPos1 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos1 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        // Download's text is set twice in this branch; the pleaseWait assignment a
                        // few lines down is the one that remains.
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        // Reached when the file is missing and no English download is pending for
                        // this position, so Download is the only active button.
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 1) {
                // Same three-state choice as position 0, driven by flagEngPos2 alone.
                if (file.exists() && flagEngPos2 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos2 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }
            } else if (position == 2) {
                // & binds tighter than &&, so this reads file.exists() && (flagEngPos3 == 0 &
                // flagHindiPos3 == 0 & flagMarathiPos3 == 0). On booleans, & gives the same value
                // as && but evaluates both sides. Open therefore needs this position's flag clear
                // in all three languages.
                if (file.exists() && flagEngPos3 == 0
                        & flagHindiPos3 == 0 & flagMarathiPos3 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    // Only the English flag selects the wait state. Example: file present,
                    // flagEngPos3 at 0, flagHindiPos3 at 1. The Open test fails, this test fails,
                    // and the Download state below is shown.
                    if (flagEngPos3 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 3) {
                // Position 3 repeats the position 2 logic with the flags numbered 4: all three
                // clear for Open, the English one alone for the wait state.
                if (file.exists() && flagEngPos4 == 0 & flagHindiPos4 == 0
                        & flagMarathiPos4 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos4 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 4) {
                // Example for position 4: with the file present and flagEngPos5, flagHindiPos5 and
                // flagMarathiPos5 all at 0, the Open state results. Any one of them at 1 blocks
                // it.
                if (file.exists() && flagEngPos5 == 0 & flagHindiPos5 == 0
                        & flagMarathiPos5 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos5 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 5) {
                if (file.exists() && flagEngPos6 == 0
                        & flagHindiPos6 == 0 & flagMarathiPos6 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos6 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 6) {
                if (file.exists() && flagEngPos7 == 0 & flagHindiPos7 == 0
                        & flagMarathiPos7 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos7 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 7) {
                if (file.exists() && flagEngPos8 == 0 & flagHindiPos8 == 0
                        & flagMarathiPos8 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos8 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 8) {
                // Here & comes first: (file.exists() & flagEngPos9 == 0) && flagHindiPos9 == 0 &&
                // flagMarathiPos9 == 0. Both forms yield the same boolean, so position 8 needs all
                // three flags clear, as positions 2 to 7 do.
                if (file.exists() & flagEngPos9 == 0 && flagHindiPos9 == 0
                        && flagMarathiPos9 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos9 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 9) {
                // For positions 9 and 10 the English branch tests only the English flag. A pending
                // download of this position in another language therefore does not keep Open
                // disabled here, unlike the "hi" and other-language branches for the same
                // positions.
                if (file.exists() & flagEngPos10 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos10 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 10) {
                // Position 10 in English follows position 9: file present and flagEngPos11 at 0
                // give Open.
                if (file.exists() & flagEngPos11 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagEngPos11 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }
            }
        } else if (language.equals("hi")) {
            // Reached only when the saved value is exactly "hi". Every branch here reads the
            // flagHindiPos set for the waiting state.
            file = new File(filePath);

            if (position == 0) {
                // The "hi" branch mirrors the English one, with flagHindiPos as the wait flag.
                // Positions 0 and 1 look only at the Hindi flag for Open.
                if (file.exists() && flagHindiPos1 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos1 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 1) {
                // Position 1 uses flagHindiPos2 for both the Open test and the wait test.
                if (file.exists() && flagHindiPos2 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos2 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }
            } else if (position == 2) {
                // From position 2 through 10 this branch needs all three flags of the position at
                // 0 for Open, while the wait state below looks at the Hindi flag alone.
                if (file.exists() && flagEngPos3 == 0
                        & flagHindiPos3 == 0 & flagMarathiPos3 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos3 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 3) {
                // Example for position 3: flagMarathiPos4 at 1 and flagHindiPos4 at 0 with the
                // file present give the Download state, since neither the Open test nor the Hindi
                // wait test passes.
                if (file.exists() && flagEngPos4 == 0 & flagHindiPos4 == 0
                        & flagMarathiPos4 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos4 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 4) {
                if (file.exists() && flagEngPos5 == 0 & flagHindiPos5 == 0
                        & flagMarathiPos5 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos5 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 5) {
                if (file.exists() && flagEngPos6 == 0
                        & flagHindiPos6 == 0 & flagMarathiPos6 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos6 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 6) {
                if (file.exists() && flagEngPos7 == 0 & flagHindiPos7 == 0
                        & flagMarathiPos7 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos7 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 7) {
                if (file.exists() && flagEngPos8 == 0 & flagHindiPos8 == 0
                        & flagMarathiPos8 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos8 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 8) {
                if (file.exists() & flagEngPos9 == 0 && flagHindiPos9 == 0
                        && flagMarathiPos9 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos9 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 9) {
                // Unlike the English branch, position 9 here also needs flagHindiPos10 and
                // flagMarathiPos10 at 0 for Open, so a pending download of this position in any
                // language keeps Open off.
                if (file.exists() & flagEngPos10 == 0 && flagHindiPos10 == 0
                        && flagMarathiPos10 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos10 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 10) {
                // Position 10 follows the same rule with the flags numbered 11.
                if (file.exists() & flagEngPos11 == 0 && flagHindiPos11 == 0
                        && flagMarathiPos11 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagHindiPos11 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }
            }
        } else {
            // Reached for every saved code other than "en" and "hi", with flagMarathiPos as the
            // wait flag. Positions 0 and 1 test that flag alone; positions 2 to 10 need all three
            // flags of the position at 0 for Open.
            file = new File(filePath);

            if (position == 0) {
                // Example: file missing and flagMarathiPos1 at 0 give the Download state. After a
                // tap sets the flag, reopening the screen before completion gives the wait state.
                if (file.exists() && flagMarathiPos1 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos1 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 1) {
                if (file.exists() && flagMarathiPos2 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos2 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 2) {
                if (file.exists() && flagEngPos3 == 0
                        & flagHindiPos3 == 0 & flagMarathiPos3 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    // As in the other branches, only this language's flag selects the wait state;
                    // another language's pending flag leads to the Download state.
                    if (flagMarathiPos3 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 3) {
                if (file.exists() && flagEngPos4 == 0 & flagHindiPos4 == 0
                        & flagMarathiPos4 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos4 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 4) {
                if (file.exists() && flagEngPos5 == 0 & flagHindiPos5 == 0
                        & flagMarathiPos5 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos5 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 5) {
                if (file.exists() && flagEngPos6 == 0
                        & flagHindiPos6 == 0 & flagMarathiPos6 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos6 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 6) {
                if (file.exists() && flagEngPos7 == 0 & flagHindiPos7 == 0
                        & flagMarathiPos7 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos7 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 7) {
                if (file.exists() && flagEngPos8 == 0 & flagHindiPos8 == 0
                        & flagMarathiPos8 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos8 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 8) {
                if (file.exists() & flagEngPos9 == 0 && flagHindiPos9 == 0
                        && flagMarathiPos9 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos9 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 9) {
                if (file.exists() & flagEngPos10 == 0 && flagHindiPos10 == 0
                        && flagMarathiPos10 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos10 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }

            } else if (position == 10) {
                // Position 10 here matches the "hi" branch: Open needs flagEngPos11,
                // flagHindiPos11 and flagMarathiPos11 all at 0.
                if (file.exists() & flagEngPos11 == 0 && flagHindiPos11 == 0
                        && flagMarathiPos11 == 0) {
                    btnPlay.setEnabled(true);
                    btnDownLoad.setEnabled(false);
                    btnDownLoad.setTextColor(Color.GRAY);
                    btnPlay.setText(getString(R.string.open));
                    btnDownLoad.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackgroundchange));
                    btnPlay.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.btnbackground));
                    btnPlay.setTextColor(Color.WHITE);
                    btnDownLoad.setText(getString(R.string.download));
                } else {
                    if (flagMarathiPos11 != 0) {
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(false);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnDownLoad.setText(getString(R.string.pleaseWait));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));

                    } else {
                        btnDownLoad.setText(getString(R.string.download));
                        btnPlay.setEnabled(false);
                        btnDownLoad.setEnabled(true);
                        btnPlay.setTextColor(Color.GRAY);
                        btnPlay.setText(getString(R.string.open));
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackgroundchange));
                        btnDownLoad.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.btnbackground));
                        btnDownLoad.setTextColor(Color.WHITE);
                    }
                }
            }
        }

        // Play button opens the downloaded file
        btnPlay.setOnClickListener(new OnClickListener() {
            // Builds its File from filePath at tap time, the same path the existence check used,
            // and hands it to a viewer through a content URI. Play is enabled only in the Open
            // state from onCreate or after the receiver reports success.
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                // getUriForFile maps the file to a content URI under the given authority. That
                // authority has to match a provider declared in the manifest, and the method
                // throws IllegalArgumentException for a file outside the provider's configured
                // paths. The share action uses the same authority string.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.weldavan.tricosys.vipasana.fileprovider", file);
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setData(uri);
                // setFlags replaces any flags on the intent with just the read grant, which lets
                // the receiving viewer open the content URI without a storage permission of its
                // own.
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Clearing the choice and notifying the adapter redraws the single row without a
                // selection highlight before the viewer starts.
                listview.clearChoices();
                adapter.notifyDataSetChanged();
                try {
                    // ActivityNotFoundException means no installed app handles ACTION_VIEW for
                    // this URI. The user then sees a toast and the screen stays as it was.
                    startActivity(target);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(GRActivity.this, "No activity found",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // Download button enqueues the file with DownloadManager
        btnDownLoad.setOnClickListener(new OnClickListener() {
            // The whole path runs on the main thread in this order: check the network, disable the
            // button, enqueue, register the completion receiver, then mark the document pending in
            // this language's flags.
            @Override
            public void onClick(final View v) {
                // isNetworkConnected reports only whether an active network exists. With none, the
                // toast in the else branch is shown and both buttons keep their state.
                if (isNetworkConnected()) {
                    // Disabled before enqueue so a second tap cannot queue the same file twice. If
                    // anything below throws, the catch offers Download again.
                    btnDownLoad.setText(getString(R.string.pleaseWait));
                    btnDownLoad.setEnabled(false);

                    try {
                        // Uri.parse does no validation. The Request constructor accepts only http
                        // and https URIs and throws IllegalArgumentException for other schemes,
                        // which the catch turns back into an enabled Download button.
                        Uri uri = Uri.parse(dwnload_file_path);
                        // This request is configured by the builder chain passed to enqueue below.
                        // Each setter returns the same Request, so the chain configures this one
                        // object.
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // The file goes to the public external directory "/WeldaVan/GRs" under
                        // filename. setDestinationInExternalPublicDir throws IllegalStateException
                        // if that directory cannot be found or created, and the catch below
                        // absorbs it. Mobile and Wi-Fi are allowed as a bitmask, roaming is
                        // allowed, and the notification stays visible after completion.
                        downloadReference = downloadManager.enqueue(request
                                .setAllowedNetworkTypes(
                                        DownloadManager.Request.NETWORK_MOBILE
                                                | DownloadManager.Request.NETWORK_WIFI)
                                .setAllowedOverRoaming(true)
                                .setTitle(filename)
                                .setDescription(filename)
                                .setShowRunningNotification(true)
                                .setDestinationInExternalPublicDir(
                                        "/WeldaVan/GRs", filename)
                                .setNotificationVisibility(
                                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
                        // Registered on the application context, so the receiver still gets its
                        // completion after this activity finishes. It unregisters itself once that
                        // is handled. The receiver is built at the end of onCreate, before any tap.
                        getApplicationContext().registerReceiver(
                                receiver,
                                new IntentFilter(
                                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                        // Reached only after enqueue and registration succeeded. The language
                        // field picks the flag set and its counter, and position picks one flag.
                        // For example, "en" with position 3 sets countI and flagEngPos4 to 1,
                        // which onCreate later reads as the wait state.
                        if (language.equals("en")) {
                            countI = 1;

                            // Positions 0 and 1 share an else-if while 2 to 10 use separate ifs.
                            // Since position holds one value, at most one flag is set either way,
                            // and none for a value outside 0 to 10.
                            if (position == 0) {
                                flagEngPos1 = 1;
                            } else if (position == 1) {
                                flagEngPos2 = 1;
                            }
                            if (position == 2) {
                                flagEngPos3 = 1;
                            }
                            if (position == 3) {
                                flagEngPos4 = 1;
                            }
                            if (position == 4) {
                                flagEngPos5 = 1;
                            }
                            if (position == 5) {
                                flagEngPos6 = 1;
                            }
                            if (position == 6) {
                                flagEngPos7 = 1;
                            }
                            if (position == 7) {
                                flagEngPos8 = 1;
                            }
                            if (position == 8) {
                                flagEngPos9 = 1;
                            }
                            if (position == 9) {
                                flagEngPos10 = 1;
                            }
                            if (position == 10) {
                                flagEngPos11 = 1;
                            }

                        } else if (language.equals("hi")) {
                            // Same scheme for "hi": countII and the flagHindiPos numbered position
                            // + 1.
                            countII = 1;

                            if (position == 0) {
                                flagHindiPos1 = 1;
                            } else if (position == 1) {
                                flagHindiPos2 = 1;
                            }
                            if (position == 2) {
                                flagHindiPos3 = 1;
                            }
                            if (position == 3) {
                                flagHindiPos4 = 1;
                            }
                            if (position == 4) {
                                flagHindiPos5 = 1;
                            }
                            if (position == 5) {
                                flagHindiPos6 = 1;
                            }
                            if (position == 6) {
                                flagHindiPos7 = 1;
                            }
                            if (position == 7) {
                                flagHindiPos8 = 1;
                            }
                            if (position == 8) {
                                flagHindiPos9 = 1;
                            }
                            if (position == 9) {
                                flagHindiPos10 = 1;
                            }
                            if (position == 10) {
                                flagHindiPos11 = 1;
                            }

                        } else {
                            // Any other code uses countIII and the flagMarathiPos set, mirroring
                            // the onCreate branch that reads them.
                            countIII = 1;

                            if (position == 0) {
                                flagMarathiPos1 = 1;
                            } else if (position == 1) {
                                flagMarathiPos2 = 1;
                            }
                            if (position == 2) {
                                flagMarathiPos3 = 1;
                            }
                            if (position == 3) {
                                flagMarathiPos4 = 1;
                            }
                            if (position == 4) {
                                flagMarathiPos5 = 1;
                            }
                            if (position == 5) {
                                flagMarathiPos6 = 1;
                            }
                            if (position == 6) {
                                flagMarathiPos7 = 1;
                            }
                            if (position == 7) {
                                flagMarathiPos8 = 1;
                            }
                            if (position == 8) {
                                flagMarathiPos9 = 1;
                            }
                            if (position == 9) {
                                flagMarathiPos10 = 1;
                            }

                            if (position == 10) {
                                flagMarathiPos11 = 1;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure from parsing, enqueueing or registering lands here and is
                        // logged. The flags stay as they were, and Download is offered again.
                        e.printStackTrace();
                        // Only the text and enabled state are restored. The tap changed nothing
                        // else on the buttons, so the Download state from onCreate is back.
                        btnDownLoad.setText(getString(R.string.download));
                        btnDownLoad.setEnabled(true);
                    }

                } else {
                    // Without a network nothing is enqueued or registered, and no flag or counter
                    // changes.
                    Toast.makeText(GRActivity.this,
                            getString(R.string.netconnection),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // Receiver updating the buttons when DownloadManager finishes
        receiver = new BroadcastReceiver() {

            // Runs on the main thread, the default for registerReceiver without a handler, which
            // is what lets it touch the buttons directly. It acts only on the completion of the
            // download this screen queued.
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked first, then the id extra. After a handled completion
                // downloadReference is 0, so later completions of that download id no longer
                // match.
                action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {

                    // The check above makes this the id this screen queued.
                    downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // Queries DownloadManager for the row of this id. The cursor supplies the
                    // status and, on success, the local URI.
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = downloadManager.query(query);
                    // If the query returns no row, neither outcome branch runs. The flag stays at
                    // 1, the receiver stays registered, and only the cursor is closed.
                    if (c.moveToFirst()) {
                        int columnIndex = c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // getColumnIndex finds the status column by name, and getInt reads one of
                        // the DownloadManager status constants from the current row.
                        status = c.getInt(columnIndex);
                        // moveToFirst has already returned true above, so this test holds whenever
                        // a row exists.
                        if (c.moveToFirst() && c.getCount() > 0) {
                            // The finished id is this screen's own download, so only its
                            // document's flag is cleared. A download of another document stays
                            // pending.
                            if (language.equals("en")) {
                                // Uses the language and position fields of the instance that built
                                // this receiver, so the flag cleared is the one its Download
                                // handler set: "en" with position 3 clears flagEngPos4. The clear
                                // comes before the outcome check, so after success or failure
                                // alike the document is no longer pending.
                                if (position == 0) { flagEngPos1 = 0; }
                                if (position == 1) { flagEngPos2 = 0; }
                                if (position == 2) { flagEngPos3 = 0; }
                                if (position == 3) { flagEngPos4 = 0; }
                                if (position == 4) { flagEngPos5 = 0; }
                                if (position == 5) { flagEngPos6 = 0; }
                                if (position == 6) { flagEngPos7 = 0; }
                                if (position == 7) { flagEngPos8 = 0; }
                                if (position == 8) { flagEngPos9 = 0; }
                                if (position == 9) { flagEngPos10 = 0; }
                                if (position == 10) { flagEngPos11 = 0; }
                            } else if (language.equals("hi")) {
                                // "hi" downloads clear the flagHindiPos numbered position + 1,
                                // matching the set done in the Download handler.
                                if (position == 0) { flagHindiPos1 = 0; }
                                if (position == 1) { flagHindiPos2 = 0; }
                                if (position == 2) { flagHindiPos3 = 0; }
                                if (position == 3) { flagHindiPos4 = 0; }
                                if (position == 4) { flagHindiPos5 = 0; }
                                if (position == 5) { flagHindiPos6 = 0; }
                                if (position == 6) { flagHindiPos7 = 0; }
                                if (position == 7) { flagHindiPos8 = 0; }
                                if (position == 8) { flagHindiPos9 = 0; }
                                if (position == 9) { flagHindiPos10 = 0; }
                                if (position == 10) { flagHindiPos11 = 0; }
                            } else {
                                // Any other code clears the flagMarathiPos numbered position + 1.
                                if (position == 0) { flagMarathiPos1 = 0; }
                                if (position == 1) { flagMarathiPos2 = 0; }
                                if (position == 2) { flagMarathiPos3 = 0; }
                                if (position == 3) { flagMarathiPos4 = 0; }
                                if (position == 4) { flagMarathiPos5 = 0; }
                                if (position == 5) { flagMarathiPos6 = 0; }
                                if (position == 6) { flagMarathiPos7 = 0; }
                                if (position == 7) { flagMarathiPos8 = 0; }
                                if (position == 8) { flagMarathiPos9 = 0; }
                                if (position == 9) { flagMarathiPos10 = 0; }
                                if (position == 10) { flagMarathiPos11 = 0; }
                            }
                            // Success sets the Open state on this screen's buttons directly,
                            // without probing the file.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                int index = c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                // COLUMN_LOCAL_URI holds the stored file's location as a URI
                                // string.
                                downloadedFileName = c.getString(index);

                                // Same settings as the Open state in onCreate: Open enabled with
                                // the active background and white text, Download disabled, grey
                                // and on the inactive background.
                                btnPlay.setText(getString(R.string.open));
                                btnPlay.setEnabled(true);
                                btnDownLoad.setEnabled(false);
                                btnDownLoad.setTextColor(Color.GRAY);
                                btnDownLoad.setText(getString(R.string.download));
                                btnPlay.setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.btnbackground));
                                btnPlay.setTextColor(Color.WHITE);
                                btnDownLoad.setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.btnbackgroundchange));

                                // Zeroing downloadReference stops a second broadcast for the same
                                // id from passing the check at the top; status is reset the same
                                // way.
                                downloadReference = 0;
                                status = 0;
                                // The receiver is done with its download, so it stops listening.
                                getApplicationContext().unregisterReceiver(this);
                                // All three counters are zeroed, whichever language started the
                                // download.
                                countI = 0;
                                countII = 0;
                                countIII = 0;

                            } else if (status != DownloadManager.STATUS_SUCCESSFUL) {

                                // Any status other than STATUS_SUCCESSFUL lands here,
                                // STATUS_FAILED among them. The counters, reference and status are
                                // reset and the receiver is unregistered before the buttons return
                                // to the Download state.
                                countI = 0;
                                countII = 0;
                                countIII = 0;

                                downloadReference = 0;
                                status = 0;
                                // Unregistered through the application context, the same context
                                // it was registered with. unregisterReceiver throws
                                // IllegalArgumentException for a receiver not registered there.
                                getApplicationContext().unregisterReceiver(this);

                                // Matches the Download state of onCreate: Open disabled and grey
                                // on the inactive background, Download enabled in white on the
                                // active one, so the user can start again.
                                btnPlay.setText(getString(R.string.open));
                                btnPlay.setEnabled(false);
                                btnDownLoad.setEnabled(true);
                                btnPlay.setTextColor(Color.GRAY);
                                btnDownLoad
                                        .setText(getString(R.string.download));
                                btnPlay.setBackgroundDrawable(getResources()
                                        .getDrawable(
                                                R.drawable.btnbackgroundchange));
                                btnDownLoad.setTextColor(Color.WHITE);
                                btnDownLoad.setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.btnbackground));

                                // Built with the Context passed to onReceive. The title and texts
                                // are literal strings rather than resources, so they do not follow
                                // the saved language. setAutoCancel removes the notification when
                                // the user taps it.
                                NotificationCompat.Builder mBuilder =
                                        new NotificationCompat.Builder(context)
                                                .setSmallIcon(R.drawable.weldavan)
                                                .setContentTitle("Network Problem")
                                                .setStyle(new NotificationCompat.BigTextStyle()
                                                        .bigText("Mitra Upakram Server is down, please try downloading after some time"))
                                                .setContentText("Please try after some time")
                                                .setAutoCancel(true);
                                NotificationManager mNotificationManager =
                                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // With the fixed id 1, a later failure replaces this notification
                                // instead of adding another.
                                mNotificationManager.notify(1, mBuilder.build());

                            }
                        }
                    }

                    // Closed once the broadcast matched, whether or not a row was found, so the
                    // cursor opened above is released on each matched call.
                    c.close();

                }

            }

        };

    }

    /**
     * Applies a language code to this activity's resources. It builds the Locale, saves the code,
     * makes it the process default, and pushes a Configuration carrying that locale into the base
     * context's resources. getString calls made afterwards in onCreate resolve against the new
     * locale.
     */
    public void setLocale(String localeCode) {
        myLocale = new Locale(localeCode);
        // The code is written to preferences first, so onCreate finds it on the next launch.
        saveLocale(localeCode);
        // Locale.setDefault changes the default for the whole process, so formatting elsewhere in
        // the app sees this locale too.
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        // config.locale is the locale the base context's resources resolve strings against once
        // updateConfiguration runs.
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * Writes the code to the "Language" key of "CommonPrefs", the key onCreate reads. commit
     * writes synchronously on the calling thread and returns whether it succeeded.
     */
    public void saveLocale(String localeCode) {
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).edit();
        editor.putString("Language", localeCode);
        editor.commit();
    }


    /**
     * Inflates the share menu and tints its icon white; returning true makes the menu appear.
     * onPrepareOptionsMenu then decides whether the share item is visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_file, menu);
        // Wrap the drawable and change color
        Drawable newIcon = DrawableCompat.wrap(menu.findItem(R.id.action_share).getIcon());
        // DrawableCompat.wrap lets setTint work on older platform versions. The wrapped drawable
        // is the one tinted, so it has to be set back on the item.
        DrawableCompat.setTint(newIcon, ContextCompat.getColor(this, R.color.white));
        menu.findItem(R.id.action_share).setIcon(newIcon);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press, which by default finishes this activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Reached when the share item is tapped; onPrepareOptionsMenu shows that item only while
        // Play is enabled.
        if (id == R.id.action_share) {
            // Share handles only names in this fixed list, each looked up under "/WeldaVan/GRs"
            // on external storage. filename must match one of them exactly; any other name falls
            // through to the superclass result at the end.
            if (filename.equals("2011-10-05-MH-Edu-Mar-Eng.pdf")) {
                // Each branch rebuilds the path from the external storage root, the fixed
                // directory and the matched name, without using filePath. Fifteen names are
                // listed, each in its own branch with the same steps.
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-10-05-MH-Edu-Mar-Eng.pdf");

                // The inner exists() repeats the outer test, so a readable file goes on to
                // sharing. A missing or unreadable file returns true, which consumes the click
                // without any message.
                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        // Same FileProvider authority as the Play handler. The content URI carries
                        // a temporary read grant through the flag on the send intent.
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-10-05-MH-Edu-Mar-Eng.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        // createChooser wraps the send intent so the user picks a target each
                        // time. After it starts, control leaves the chain and returns the
                        // superclass result at the end rather than true.
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-07-12-MH-Edu-Mitra-Eng.pdf")) {
                // Second name, with the same steps as the first branch. The literal has to be
                // identical in the equals test, the File child and the subject for sharing to find
                // the downloaded file.
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-07-12-MH-Edu-Mitra-Eng.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-07-12-MH-Edu-Mitra-Eng.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-07-02-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-07-02-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-07-02-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-11-02-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-11-02-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-11-02-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-10-12-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-10-12-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-10-12-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-10-20-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-10-20-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-10-20-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-11-01-MH-Edu-Mitra-Mar(3987).pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-11-01-MH-Edu-Mitra-Mar(3987).pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-11-01-MH-Edu-Mitra-Mar(3987).pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-04-20-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-04-20-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-04-20-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-11-01-MH-Edu-Mitra-Mar(3988).pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-11-01-MH-Edu-Mitra-Mar(3988).pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-11-01-MH-Edu-Mitra-Mar(3988).pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-10-05-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-10-05-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-10-05-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-01-27-MH-Edu-Mitra-Mar.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-01-27-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-01-27-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-01-27-MH-Edu-Mitra-Eng.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-01-27-MH-Edu-Mitra-Eng.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-01-27-MH-Edu-Mitra-Eng.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2011-10-05-MH-Edu-Mitra-Eng.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2011-10-05-MH-Edu-Mitra-Eng.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2011-10-05-MH-Edu-Mitra-Eng.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2012-07-11-MH-Edu-Mitra-Eng.pdf")) {
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2012-07-11-MH-Edu-Mitra-Eng.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2012-07-11-MH-Edu-Mitra-Eng.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            } else if (filename.equals("2019-08-08-MH-Edu-Mitra-Mar.pdf")) {
                // Last name in the chain. A filename matching none of these falls straight to the
                // superclass call below.
                String targetPdf = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeldaVan/GRs";
                File fileGr1 = new File(targetPdf);
                File filePdfFile1 = new File(fileGr1, "2019-08-08-MH-Edu-Mitra-Mar.pdf");

                if (filePdfFile1.exists() && filePdfFile1.canRead()) {
                    if (filePdfFile1.exists()) {
                        Uri contentUri1 = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", filePdfFile1);
                        Intent intent01 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent01.putExtra(Intent.EXTRA_SUBJECT, "2019-08-08-MH-Edu-Mitra-Mar.pdf");
                        intent01.putExtra(Intent.EXTRA_STREAM, contentUri1);
                        intent01.setType("*/*");
                        startActivity(Intent.createChooser(intent01, "Sending PDF file"));
                    }
                } else {
                    return true;
                }

            }

        }
        // Reached for items not handled above, for shared files after the chooser starts, and for
        // share taps whose name is not in the list.
        return super.onOptionsItemSelected(item);

    }

    /**
     * getActiveNetworkInfo returns null when the device has no default network, for example in
     * airplane mode. A non-null result counts as connected here even if that network's isConnected
     * would report false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Runs when the framework prepares the menu, so the share item's visibility reflects Play's
     * enabled state at that moment. The item is shown in the Open state and hidden in the wait and
     * Download states.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemShare = menu.findItem(R.id.action_share);
        if (btnPlay.isEnabled()) {
            itemShare.setVisible(true);
        } else {
            itemShare.setVisible(false);
        }
        // The superclass result decides whether the menu is displayed.
        return super.onPrepareOptionsMenu(menu);
    }
}
