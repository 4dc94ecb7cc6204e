/*
 * Serves as the app's home screen. On launch it restores the language saved in the "CommonPrefs"
 * preferences and applies it to the resources. It then asks in a dialog for the storage and
 * internet permissions if any is missing, and fills a RecyclerView with twelve entries whose taps
 * open other screens by position. The options menu switches language, opens notifications or
 * shares the app. Language changes rebuild the list and title under the new locale, and setLocale
 * always saves the chosen code, which onCreate and loadLocale read back. The order of entries in
 * fill_with_data must match the cases of the click switch.
 */
package com.weldavan.tricosys.vipasana.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.Enquiry.Enquiry;
import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.Write_Feedback.Feedback;
import com.weldavan.tricosys.vipasana.adpter.RecyclerItemClickListener;
import com.weldavan.tricosys.vipasana.adpter.Recycler_View_adapter;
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

import valralio.Notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * Rebuilt on every language switch, so its entries always hold strings resolved under the
     * current locale; the list index of an entry is the position the click handler switches on.
     */
    static List<Data> data;
    Menu menus;
    /**
     * The title view, list, adapter and action bar are static, so they outlive this instance; the
     * language cases of the options menu replace the adapter each time.
     */
    public static TextView textView;
    public static RecyclerView recyclerView;
    public static Recycler_View_adapter adapter;
    /**
     * Set by every setLocale call, which onCreate always makes, so it is non-null after creation;
     * onConfigurationChanged re-applies it only when non-null.
     */
    Locale myLocale;
    SharedPreferences prefs;
    String language;
    Toolbar toolbar;
    public static ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);

        // An empty default means no language has been saved yet.
        language = prefs.getString("Language", "");

        // Only the empty string matches, so a first launch falls back to English; setLocale then
        // saves "en", and later launches take the else branch.
        if (language.matches("")) {
            setLocale("en");
        } else {

            setLocale(language);

        }
        // Each permission is compared with PERMISSION_GRANTED, so a denied result turns its flag
        // false.
        int permissionCheck_WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean boolean_permission_WRITE_EXTERNAL_STORAGE;

        boolean_permission_WRITE_EXTERNAL_STORAGE = (permissionCheck_WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED);

        int permissionCheck_READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean boolean_permission_READ_EXTERNAL_STORAGE;
        boolean_permission_READ_EXTERNAL_STORAGE = (permissionCheck_READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED);

        int permissionCheck_INTERNET = ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET);
        boolean boolean_permission_INTERNET;
        boolean_permission_INTERNET = (permissionCheck_INTERNET == PackageManager.PERMISSION_GRANTED);

        // If any of the three permissions is missing, the dialog is shown. onCreate does not wait
        // for it, so the list below is built while the dialog is on screen.
        if (!boolean_permission_WRITE_EXTERNAL_STORAGE || !boolean_permission_READ_EXTERNAL_STORAGE || !boolean_permission_INTERNET) {
// Because the dialog is not cancelable, back and outside taps cannot dismiss it; only its two
// buttons close it.
new AlertDialog.Builder(this)
        .setTitle("Mitra Upakram")
        .setCancelable(false)
        .setMessage("Please allow following permissions")

                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes this screen.
                        finish();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runtime requests exist only from API 23; below that, permissions are
                        // granted at install, so OK does nothing there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if ((ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(MainActivity.this,

                                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(MainActivity.this,

                                    Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)) {
                                // All three permissions are requested together under request code
                                // 1, even if only one is missing.
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET}, 1);

                            }
                        }
                    }
                })
                .create()
                .show();
        }

        toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        // Title and subtitle use the same string, read after setLocale so they follow the chosen
        // language.
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.apptitle));
        toolbar.setSubtitle(getResources().getString(R.string.apptitle));
        setSupportActionBar(toolbar);
        data = fill_with_data();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter gets the application context rather than this activity.
        adapter = new Recycler_View_adapter(data, getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //for animation
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // The position is the row's index in data; for example, tapping the fourth row gives
        // position 3 and opens WhatMitra. Any position outside 0 to 11 matches no case and does
        // nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(MainActivity.this, MitraIntroducyionVideo.class);
                        startActivity(intent0);
                        break;
                    case 1:

                        Intent intent1 = new Intent(MainActivity.this, DailyPracticeAll.class);
                        startActivity(intent1);


                        break;
                    case 2:
                        Intent intent2 = new Intent(MainActivity.this, TrainingSessions.class);
                        startActivity(intent2);

                        break;

                    case 3:
                        Intent intent3 = new Intent(MainActivity.this, WhatMitra.class);
                        startActivity(intent3);

                        break;
                    case 4:
                        Intent intent4 = new Intent(MainActivity.this, Benefits.class);
                        startActivity(intent4);

                        break;
                    case 5:
                        Intent intent5 = new Intent(MainActivity.this, ImplementInSchool.class);
                        startActivity(intent5);

                        break;
                    case 6:
                        Intent intent6 = new Intent(MainActivity.this, TalksAndDiscourses.class);
                        startActivity(intent6);

                        break;
                    case 7:
                        Intent intent7 = new Intent(MainActivity.this, GR.class);
                        startActivity(intent7);

                        break;
                    case 8:
                        Intent intent8 = new Intent(MainActivity.this, ContactUs.class);
                        startActivity(intent8);

                        break;
                    case 9:
                        Intent i = new Intent(MainActivity.this, Apply_10_Days.class);
                        startActivity(i);
                        break;
                    case 10:

                        Intent intent10 = new Intent(MainActivity.this, Enquiry.class);
                        startActivity(intent10);
                        break;
                    case 11:

                        Intent intent11 = new Intent(MainActivity.this, Feedback.class);
                        startActivity(intent11);
                        break;
                }
            }
        }));
    }

    /**
     * Returns a new list on each call, with twelve entries in a fixed order. Each entry holds a
     * title from getString, an empty second string and a drawable. Because titles are read when
     * this runs, calling it after setLocale yields them in the new language.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();

        // Index 0; each later add takes the next index, which must equal its case number in the
        // click switch.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add items to the action bar if it is present.
        menus = menu;
        // Keeping the menu in menus lets onOptionsItemSelected look up items by id.
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each language case applies the locale and then builds a fresh list and adapter, because
        // existing rows keep strings resolved under the old locale; the title is reset for the
        // same reason.
        switch (item.getItemId()) {
            case R.id.action_english:
                Toast.makeText(MainActivity.this, "You have selected English", Toast.LENGTH_SHORT).show();
                setLocale("en");

                // Replaces the selected item with the one looked up by the same id, and this item
                // is what gets passed to super below.
                item = menus.findItem(R.id.action_english);
                Log.e("menu", "menu");


                data = fill_with_data();
                adapter = new Recycler_View_adapter(data, getApplication());
                recyclerView.setAdapter(adapter);
                textView.setText(getString(R.string.apptitle));


                break;

            case R.id.action_hindi:
                Toast.makeText(MainActivity.this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
                setLocale("hi");
                data = fill_with_data();
                adapter = new Recycler_View_adapter(data, getApplication());
                recyclerView.setAdapter(adapter);
                textView.setText(getString(R.string.apptitle));
                break;

            case R.id.action_marathi:
                Toast.makeText(MainActivity.this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
                setLocale("mr");
                data = fill_with_data();
                adapter = new Recycler_View_adapter(data, getApplication());
                recyclerView.setAdapter(adapter);
                textView.setText(getString(R.string.apptitle));
                // Only the Marathi case recolours its menu item, painting the whole title red or
                // green from the current time.
                SpannableString s = new SpannableString(item.getTitle().toString());
                long time = System.currentTimeMillis();
                // Even milliseconds give red and odd give green; for example, 1234 ms gives red
                // and 1235 gives green.
                int color = (time % 2 == 0) ? Color.RED : Color.GREEN;
                s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
                item.setTitle(s);
                break;
            case R.id.notification:

                Intent intentNotification = new Intent(MainActivity.this, Notifications.class);
                startActivity(intentNotification);
                break;
            case R.id.share_app:
                // A plain-text send intent with a subject and body; the chooser lets the user pick
                // the receiving app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Mitra Upakram");
                String play_store = "https://play.google.com/store/apps/details?id=com.tricosys.vipassana";
                share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + play_store);

                startActivity(Intent.createChooser(share, "choose one"));

                break;
            default:
                break;
        }

        // Every case, the language ones included, falls through to super, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the code first, then sets the JVM default locale and updates the base context's
     * resources. For example, setLocale("hi") stores "hi" under "Language", after which getString
     * returns the Hindi strings where they exist. The new Configuration sets only its locale.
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
     * Writes to the same file and key that onCreate and loadLocale read.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    // Load the Locale
    public void loadLocale() {
        // Re-applies the saved language; because setLocale saves again, the stored value is
        // rewritten unchanged.
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        setLocale(language);
    }

    /**
     * Android calls this only for changes the manifest declares as handled by the activity; the
     * incoming configuration then carries the device locale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Overrides the incoming locale with the chosen one so the resources keep the app language
        // after the change.
        if (myLocale != null) {
            newConfig.locale = myLocale;
            Locale.setDefault(myLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        // Runs even when myLocale is null, applying the saved language through setLocale.
        loadLocale();
    }


}
