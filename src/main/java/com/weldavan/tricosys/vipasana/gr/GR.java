/*
 * Lists eleven GR entries, each showing a headline and a size, full screen under a localized
 * toolbar. onCreate applies the stored language from the shared "CommonPrefs" preferences, fills
 * the list through CustomListAdapter, and starts GRActivity with the tapped row's position. The
 * menu's language items switch and store the locale, then rebuild the adapter and titles so all
 * text follows the new language. The home item goes back and also rebuilds MainActivity's static
 * recycler adapter and title, so the home list reflects the language chosen here.
 */
package com.weldavan.tricosys.vipasana.gr;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.adpter.CustomListAdapter;
import com.weldavan.tricosys.vipasana.adpter.Recycler_View_adapter;
import com.weldavan.tricosys.vipasana.home.Data;
import com.weldavan.tricosys.vipasana.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GR extends AppCompatActivity {
    private TextView textView;
    private SharedPreferences prefs;
    private String language;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // To hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // To hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gr);
        // Same preference file and key as the other screens, so a language picked anywhere applies
        // here.
        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        language = prefs.getString("Language", ""); // Get value "" if no preference is saved
        // When nothing is stored, English is applied. Because setLocale also saves, the key then
        // holds "en".
        if (language.matches("")) {
            setLocale("en");
        } else {
            setLocale(language);
        }
        // The locale is already set at this point, so the titles and list headlines below come out
        // in the stored language.
        Toolbar toolbar=(Toolbar)findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.titleGR2));
        toolbar.setSubtitle(getResources().getString(R.string.titleGR2));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getListData is called after setLocale, so the headlines use the current locale.
        ArrayList listData = getListData();
        final ListView listView = (ListView) findViewById(R.id.custom_list);
        listView.setAdapter(new CustomListAdapter(this, listData));
        // The position is the row's index in listData, from 0 to 10. For example, tapping the
        // third row sends 2, which is the entry titled gr3NameTitle. The extra's key is
        // "position".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                //Intent is used to switch from one activity to another.
                Intent intent = new Intent(GR.this, GRActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns a raw ArrayList of eleven GRItems. Headlines come from getString and follow the
     * locale active at call time. Reporter names are empty, and sizes are fixed labels rather than
     * measured values.
     */
    private ArrayList getListData() {
        // The GR entries are fixed here.
        ArrayList listData = new ArrayList();
        // The declaration order differs from the add order below, and only the add order decides
        // the rows.
        GRItems grHindi = new GRItems();
        GRItems grEnglish = new GRItems();
        GRItems grMarathi = new GRItems();
        GRItems grMarathi2 = new GRItems();
        GRItems grEnglish2 = new GRItems();
        GRItems grHindi2 = new GRItems();
        GRItems grHindi3 = new GRItems();
        GRItems grMarathi3 = new GRItems();
        GRItems grEnglish3 = new GRItems();
        GRItems grHindi4 = new GRItems();
        GRItems grMarathi4 = new GRItems();
        GRItems grEnglish4 = new GRItems();

        grHindi.setHeadline(getString(R.string.gr1NameTitle));
        grHindi.setReporterName("");
        grHindi.setSize("4.2 MB");

        grMarathi.setHeadline(getString(R.string.gr2NameTitle));
        grMarathi.setReporterName("");
        grMarathi.setSize("278kb");

        grEnglish.setHeadline(getString(R.string.gr3NameTitle));
        grEnglish.setReporterName("");
        grEnglish.setSize("2.2MB");

        grMarathi2.setHeadline(getString(R.string.gr4NameTitle));
        grMarathi2.setReporterName("");
        grMarathi2.setSize("1.92MB");

        grEnglish2.setHeadline(getString(R.string.gr5NameTitle));
        grEnglish2.setReporterName("");
        grEnglish2.setSize("4.23MB");

        grHindi2.setHeadline(getString(R.string.gr6NameTitle));
        grHindi2.setReporterName("");
        grHindi2.setSize("278kb");

        grMarathi3.setHeadline(getString(R.string.gr7NameTitle));
        grMarathi3.setReporterName("");
        grMarathi3.setSize("2.2MB");

        grEnglish3.setHeadline(getString(R.string.gr8NameTitle));
        grEnglish3.setReporterName("");
        grEnglish3.setSize("1.92MB");

        grHindi4.setHeadline(getString(R.string.gr9NameTitle));
        grHindi4.setReporterName("");
        grHindi4.setSize("4.23MB");

        grMarathi4.setHeadline(getString(R.string.gr10NameTitle));
        grMarathi4.setReporterName("");
        grMarathi4.setSize("5.77MB");

        grEnglish4.setHeadline(getString(R.string.gr11NameTitle));
        grEnglish4.setReporterName("");
        grEnglish4.setSize("1.36MB");

        // Rows are added so that row k holds gr(k+1)NameTitle, from gr1NameTitle at index 0 to
        // gr11NameTitle at index 10. This is the mapping the positions sent to GRActivity depend
        // on.
        listData.add(grHindi);
        listData.add(grMarathi);
        listData.add(grEnglish);
        listData.add(grMarathi2);
        listData.add(grEnglish2);
        listData.add(grHindi2);
        listData.add(grMarathi3);
        listData.add(grEnglish3);
        listData.add(grHindi4);
        listData.add(grMarathi4);
        listData.add(grEnglish4);

        return listData;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_all, menu);
        return true;
    }

    // Hide share_app & notification from this activity
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Both ids must be present in the inflated menu, because findItem returns null for a
        // missing one.
        MenuItem item = menu.findItem(R.id.notification);
        MenuItem item1 = menu.findItem(R.id.share_app);
        item.setVisible(false);
        item1.setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Switching language replaces the adapter with a freshly built list because the old
            // one still holds headlines from the previous locale. The main title and the toolbar
            // subtitle are reset for the same reason.
            case R.id.action_english:
                // display the following message
                Toast.makeText(this, "You have selected English", Toast.LENGTH_SHORT).show();
                // Each language case calls setLocale before getListData; in the reverse order, the
                // new adapter would still show the old headlines.
                setLocale("en");
                ArrayList listData1 = getListData();
                final ListView listView1 = (ListView) findViewById(R.id.custom_list);
                listView1.setAdapter(new CustomListAdapter(this, listData1));
                textView.setText(getString(R.string.titleGR2));
                // getSupportActionBar returns the toolbar installed in onCreate, so this replaces
                // the same subtitle set there.
                getSupportActionBar().setSubtitle(getString(R.string.titleGR2));
                return true;

            case R.id.action_marathi:
                Toast.makeText(this, "You have selected Marathi", Toast.LENGTH_SHORT).show();
                setLocale("mr");
                ArrayList listData2 = getListData();
                final ListView listView4 = (ListView) findViewById(R.id.custom_list);
                listView4.setAdapter(new CustomListAdapter(this, listData2));
                textView.setText(getString(R.string.titleGR2));
                getSupportActionBar().setSubtitle(getString(R.string.titleGR2));
                return true;

            case R.id.action_hindi:
                Toast.makeText(this, "You have selected Hindi", Toast.LENGTH_SHORT).show();
                setLocale("hi");
                ArrayList listData3 = getListData();
                final ListView listView5 = (ListView) findViewById(R.id.custom_list);
                listView5.setAdapter(new CustomListAdapter(this, listData3));
                textView.setText(getString(R.string.titleGR2));
                getSupportActionBar().setSubtitle(getString(R.string.titleGR2));
                return true;

            // After going back, this rebuilds MainActivity's static adapter from fill_with_data in
            // the current locale and resets its static title, so the home list matches the
            // language chosen here. It relies on MainActivity's static recyclerView and textView
            // already being set.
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
     * Builds twelve home entries with localized titles, empty second fields and icons, looked up
     * at call time. For example, after setLocale("hi") the titles come from the Hindi resources.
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
         * Sets the process default locale and updates the base context's resources. It also saves
         * lang, so every switch made through the menu is stored even without a separate saveLocale
         * call.
         */
        public void setLocale (String lang){
            myLocale = new Locale(lang);
            saveLocale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        public void saveLocale (String lang){
            SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Language", lang);
            // commit writes to storage before it returns, so the next screen that reads "Language"
            // sees this value.
            editor.commit();
        }

        /**
         * Reapplies the stored language code through setLocale, which also stores it again.
         */
        public void loadLocale () {
            SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
            String language = prefs.getString("Language", "");
            setLocale(language);
        }

}
