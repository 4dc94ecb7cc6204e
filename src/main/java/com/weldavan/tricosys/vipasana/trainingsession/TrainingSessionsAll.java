/*
 * Shows the instructions and the four-track list for one training set, chosen by the "button"
 * extra that TrainingSessions sends. onCreate first applies the stored language, so that every
 * string and the instruction HTML load in it, then builds the toolbar and binds the ListView to
 * the list field. The extra value picks both the folder kept in filePath and the four names put
 * into list. A tap on a row passes that name and folder to Custom_player_trainingsessions. The
 * "Language" key in "CommonPrefs" is shared with TrainingSessions, so a language chosen there
 * applies here.
 */
package com.weldavan.tricosys.vipasana.trainingsession;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the four audio items of the set named by the "button" extra. Tapping an item opens
 * Custom_player_trainingsessions with that item's text as "Audio" and the set's folder as "Path".
 */
public class TrainingSessionsAll extends AppCompatActivity {
    private ListView listview;
    private ArrayList<String> ar = new ArrayList<String>();
    private ArrayList<String> list = new ArrayList<String>();
    private String filePath;
    private Button btnPlay;
    private TextView textView;
    private CheckedTextView ctv;
    private TextView textViewInstruction;
    public WebView instructionText;
    private Button btnInstruction;
    private static int count = 0;
    private SharedPreferences prefs;
    private String language;
    private Locale myLocale;
    String langPref = "Language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in TrainingSessions, the title feature and the fullscreen flag are requested before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_sesion_english);
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        textView = (TextView) findViewById(R.id.mainTitle);
        textViewInstruction = (TextView) findViewById(R.id.mainTitleinstr);
        instructionText = (WebView) findViewById(R.id.instructionText);
        // Restore the language preferences
        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        language = prefs.getString(langPref, "");
        // An empty stored value switches to English and, through setLocale, saves "en"; any other
        // value is reapplied. Both branches then load the same instruction strings, now resolved
        // in the applied locale.
        if (language.matches("")) {
            setLocale("en");
            textViewInstruction.setText(getString(R.string.trainingHeadinstr));
            instructionText.loadData(getString(R.string.instruction) + "\n" +
                    getString(R.string.anpana) + "\n" + getString(R.string.sessionTraining) + "\n" +
                    getString(R.string.session2Training) + "\n" +
                    getString(R.string.discourseTraining), "text/html; charset=UTF-8", null);
        } else {
            setLocale(language);
            textViewInstruction.setText(getString(R.string.trainingHeadinstr));
            instructionText.loadData(getString(R.string.instruction) + "\n" +
                    getString(R.string.anpana) + "\n" + getString(R.string.sessionTraining) + "\n" +
                    getString(R.string.session2Training) + "\n" +
                    getString(R.string.discourseTraining), "text/html; charset=UTF-8", null);
        }
        String title = getResources().getString(R.string.apptitle);
        toolbar.setTitle(title);
        textView.setText(getString(R.string.titleTraining));
        String submenu = getResources().getString(R.string.titleTraining);
        toolbar.setSubtitle(submenu);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listview = (ListView) findViewById(R.id.listView1);

        // The adapter wraps this same list object, so the four entries added further down are what
        // the ListView shows; they are added during onCreate, before the list is first drawn.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item_play, list);

        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        // Single-choice mode lets only one row be checked at a time.
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listview.setOnItemClickListener(new CheckBoxClick());
        btnPlay = (Button) findViewById(R.id.play);
        // The extras and their "button" value are read without a null check, so this screen must
        // be started with that extra, as TrainingSessions does.
        final Bundle buttonGet = getIntent().getExtras();

        String position = buttonGet.getString("button");
        Log.d("position", position);
        btnPlay.setText(getString(R.string.play));

        //Sessions all in English.......

        if (position.equals("English")) {
            // Each recognised value sets filePath to the external storage root plus a set folder
            // and fills list with four names, in the order anapana, session I, session II,
            // discourse/metta. English, MarathiI and HindiI use downloadPathI; MarathiII and
            // HindiII use downloadPathII. Any other value leaves list empty and filePath null.
            filePath = Environment.getExternalStorageDirectory() + getString(R.string.downloadPathI);
            // The size check only decides whether old entries are cleared first; either branch
            // leaves exactly these four names.
            if (list.size() > 0) {
                list.clear();
                list.add(getString(R.string.trainingAnapanaMP3Name));
                list.add(getString(R.string.trainingSessionIMP3Name));
                list.add(getString(R.string.trainingSessionIIMP3Name));
                list.add(getString(R.string.trainingDiscourseMettaMP3Name));
            } else {
                list.add(getString(R.string.trainingAnapanaMP3Name));
                list.add(getString(R.string.trainingSessionIMP3Name));
                list.add(getString(R.string.trainingSessionIIMP3Name));
                list.add(getString(R.string.trainingDiscourseMettaMP3Name));

            }
        } else if (position.equals("MarathiI")) {
            filePath = Environment.getExternalStorageDirectory() + getString(R.string.downloadPathI);
            if (list.size() > 0) {
                list.clear();
                list.add(getString(R.string.trainingIAnapanaMP3Name));
                list.add(getString(R.string.trainingISessionIMP3Name));
                list.add(getString(R.string.trainingISessionIIMP3Name));
                list.add(getString(R.string.trainingIDiscourseMettaMP3Name));

            } else {
                list.add(getString(R.string.trainingIAnapanaMP3Name));
                list.add(getString(R.string.trainingISessionIMP3Name));
                list.add(getString(R.string.trainingISessionIIMP3Name));
                list.add(getString(R.string.trainingIDiscourseMettaMP3Name));

            }
        }

        // This check and the next two are separate ifs rather than else-ifs, but position equals
        // at most one value, so at most one block fills the list.
        if (position.equals("MarathiII")) {
            filePath = Environment.getExternalStorageDirectory() + getString(R.string.downloadPathII);
            if (list.size() > 0) {
                list.clear();
                list.add(getString(R.string.trainingIIAnapanaMP3Name));
                list.add(getString(R.string.trainingIISessionIMP3Name));
                list.add(getString(R.string.trainingIISessionIIMP3Name));
                list.add(getString(R.string.trainingIIDiscourseMettaMP3Name));

            } else {
                list.add(getString(R.string.trainingIIAnapanaMP3Name));
                list.add(getString(R.string.trainingIISessionIMP3Name));
                list.add(getString(R.string.trainingIISessionIIMP3Name));
                list.add(getString(R.string.trainingIIDiscourseMettaMP3Name));
            }
        }

        if (position.equals("HindiI")) {
            // HindiI uses the same folder and the same trainingI string resources as MarathiI;
            // HindiII likewise matches MarathiII.
            filePath =  Environment.getExternalStorageDirectory() + getString(R.string.downloadPathI);
            if (list.size() > 0) {
                list.clear();
                list.add(getString(R.string.trainingIAnapanaMP3Name));
                list.add(getString(R.string.trainingISessionIMP3Name));
                list.add(getString(R.string.trainingISessionIIMP3Name));
                list.add(getString(R.string.trainingIDiscourseMettaMP3Name));
            } else {

                list.add(getString(R.string.trainingIAnapanaMP3Name));
                list.add(getString(R.string.trainingISessionIMP3Name));
                list.add(getString(R.string.trainingISessionIIMP3Name));
                list.add(getString(R.string.trainingIDiscourseMettaMP3Name));
            }
        }
        if (position.equals("HindiII")) {
            filePath = Environment.getExternalStorageDirectory() + getString(R.string.downloadPathII);
            if (list.size() > 0) {
                list.clear();
                list.add(getString(R.string.trainingIIAnapanaMP3Name));
                list.add(getString(R.string.trainingIISessionIMP3Name));
                list.add(getString(R.string.trainingIISessionIIMP3Name));
                list.add(getString(R.string.trainingIIDiscourseMettaMP3Name));

            } else {
                list.add(getString(R.string.trainingIIAnapanaMP3Name));
                list.add(getString(R.string.trainingIISessionIMP3Name));
                list.add(getString(R.string.trainingIISessionIIMP3Name));
                list.add(getString(R.string.trainingIIDiscourseMettaMP3Name));
            }
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            }
        });


        // Opens the player for the tapped row. position indexes list directly, which matches the
        // adapter's row order, and filePath is the folder chosen above. This int position hides
        // the outer String of the same name.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(TrainingSessionsAll.this, Custom_player_trainingsessions.class);

                Log.d("list item", list.get(position));
                intent.putExtra("Audio", list.get(position));
                intent.putExtra("Path", filePath);
                startActivity(intent);

            }
        });

        // language still holds the raw value read before setLocale, so an empty preference takes
        // the second branch even though English was applied. Both branches reload the same strings
        // into the header and the WebView.
        if (language.matches("en")) {
            //English version Sessions Instruction
            textViewInstruction.setText(getString(R.string.trainingHeadinstr));
            instructionText.loadData(getString(R.string.instruction) + "\n" +
                    getString(R.string.anpana) + "\n" + getString(R.string.sessionTraining) + "\n" +
                    getString(R.string.session2Training) + "\n" +
                    getString(R.string.discourseTraining), "text/html; charset=UTF-8", null);

        } else {
            //marathi version instruction of sessions
            textViewInstruction.setText(getString(R.string.trainingHeadinstr));
            instructionText.loadData(getString(R.string.instruction) + "\n" +
                    getString(R.string.anpana) + "\n" + getString(R.string.sessionTraining) + "\n" +
                    getString(R.string.session2Training) + "\n" +
                    getString(R.string.discourseTraining), "text/html; charset=UTF-8", null);


        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this screen and returns to TrainingSessions.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    public void setEnglish(){
    }

    public  void sethindimarathi(){
    }

    /**
     * Stores lang, sets it as the default locale, and updates the base context's resources. It
     * runs in onCreate before the instruction strings and list names are fetched, which is what
     * makes them come out localized.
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
     * Same key and file as TrainingSessions; commit blocks until the value is written.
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
     * Reads the stored code and hands it to setLocale, which stores it again.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        setLocale(language);
    }


    /**
     * Keeps ar holding just the text of the last tapped enabled row. The list is cleared before
     * each add, so it never has more than one entry. The view is cast to CheckedTextView, so the
     * rows must use that widget.
     */
    public class CheckBoxClick implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            ctv = (CheckedTextView) view;
            if (ctv.isEnabled()) {
                ar.clear();
                ar.add(ctv.getText().toString());
            }

        }
    }

}
