/*
 * Lets the user download and play one introduction media file in the language saved in shared
 * preferences. onCreate first applies that language, then picks the button states from whether the
 * file exists and whether the static downloadReference holds a pending id. Download queues a
 * DownloadManager request and registers the static receiver. On completion the receiver checks the
 * download's status, then either enables Play or offers Download again along with a failure
 * notification. Play shares the file through a FileProvider content URI with read permission
 * granted to the viewer app.
 */
package com.weldavan.tricosys.vipasana.talksanddiscourses;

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
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class VippasanaIntroductionAll extends AppCompatActivity {
    private ArrayAdapter<String> adapter;
    private ListView listview;
    private CheckedTextView ctv;
    private ArrayList<String> ar = new ArrayList<String>();
    String language;
    SharedPreferences prefs;
    private ArrayList<String> list=new ArrayList<String>();
    private Button btnPlay, btnDownload;

    private TextView textView;
    private DownloadManager downloadManager;
    /**
     * Pending download id, with zero meaning none. It is static so it survives recreation of the
     * activity, and it is cleared by the receiver after a matching completion.
     */
    private static long downloadReference;
    /**
     * Reassigned each onCreate and unregistered after completion; the Download click registers
     * the instance current at click time.
     */
    public static BroadcastReceiver receiver;
    long downloadId;
    private String downloadedFileName,filePath;
    private String action = null;
    static int status;
    private Locale myLocale;
    /**
     * Key in the CommonPrefs file under which the chosen language code is stored.
     */
    String langPref = "Language";


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vippasana_intro_english);
        //fetching language to display from shared preferences
        prefs=getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // The empty default stands for "no language saved yet".
        language = prefs.getString(langPref, "");
        // matches("") is true only for an empty value, so English is applied on first run.
        // setLocale also saves "en", so later launches read that code instead of the empty
        // default.
        if (language.matches(""))
            setLocale("en");
        else setLocale(language);

        //Toolbar Initialisation
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        //set toolbar title
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        //textviews to show title
        textView =(TextView)findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.vipassanaIntroName));
        toolbar.setSubtitle(getResources().getString(R.string.vipassanaIntroName));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        downloadManager=(DownloadManager)getSystemService(this.DOWNLOAD_SERVICE);

        // Strings read from here on use the locale applied above.
        listview = (ListView) findViewById(R.id.listView1);
        list.add(getString(R.string.vipassanaIntroName));

        adapter = new ArrayAdapter<>(this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        btnPlay = (Button)findViewById(R.id.play);
        btnDownload = (Button)findViewById(R.id.download);
        // Read again after setLocale, language now holds the saved code; for example, on a first
        // run it is "en".
        prefs=getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        language = prefs.getString(langPref, "");
        // The relative part of the path comes from a string resource appended to the external
        // storage root.
        filePath = Environment.getExternalStorageDirectory() + getString(R.string.filePathDevice);

        //check if the file exists
        if (new File(filePath).exists()&&downloadReference==0) {
            btnPlay.setEnabled(true);
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(Color.GRAY);
            btnDownload.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackgroundchange)));
            btnPlay.setText(getString(R.string.play));
            btnDownload.setText(getString(R.string.download));

        } else if(downloadReference!=0) {
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(false);
            btnPlay.setTextColor(Color.GRAY);
            btnDownload.setText(getString(R.string.pleaseWait));
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackgroundchange)));

        }
        else {
            btnDownload.setText(getString(R.string.download));
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(true);
            btnPlay.setTextColor(Color.GRAY);
            btnPlay.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackgroundchange)));
            btnPlay.setText(getString(R.string.play));

        }
        //setting button onclick listener
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //to get file directory path
                File file = new File(filePath);
                Uri fileUri;
                fileUri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.weldavan.tricosys.vipasana.fileprovider",
                        file);

                //starting an activity with the file
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // No MIME type is set, so the viewer learns the type from the provider, which
                // derives it from the file extension.
                intent.setData(fileUri);
                // The read grant lets the receiving app open the content URI without its own
                // storage permission.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                listview.clearChoices();
                adapter.notifyDataSetChanged();
                try {startActivity(intent);}
                catch (ActivityNotFoundException e) {
                    Toast.makeText(VippasanaIntroductionAll.this,"No activity found",Toast.LENGTH_LONG).show();
                }
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkConnected()) {
                    // The button is disabled first so repeated taps cannot queue duplicate
                    // downloads while this request is being built.
                    btnDownload.setText(getString(R.string.pleaseWait));
                    btnDownload.setEnabled(false);
                    try {
                        Uri uri = Uri.parse(getString(R.string.vipasanaintroURL));
                        DownloadManager.Request request=new DownloadManager.Request(uri);
                        // The request allows Wi-Fi, mobile data and roaming, shows a running
                        // notification, and saves under a public external directory named by
                        // string resources. The id it returns is what the receiver compares
                        // against.
                        downloadReference=downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(true).setTitle(getString(R.string.vipassanaintroFileName)).setDescription(getString(R.string.vipassanaintroFileName))
                                .setShowRunningNotification(true).setDestinationInExternalPublicDir(getString(R.string.vipasanaintroPath), getString(R.string.vipassanaintroFileName)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE));

                        // Registered on the application context so the broadcast can still be
                        // received after this activity instance is gone; on an exception the
                        // button offers Download again.
                        getApplicationContext().registerReceiver(receiver,
                                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                }
                else{
                    //Toast if netconnection is not available
                    Toast.makeText(VippasanaIntroductionAll.this,getString(R.string.netconnection),Toast.LENGTH_LONG).show();
                }
            }
        });
        // A download still pending was started from an earlier instance of this screen. Its
        // receiver is swapped for this one, so the completion updates the buttons shown now.
        if (downloadReference != 0) {
            // The earlier instance's receiver has to be unregistered while the static field still
            // points at it, since the next statement replaces it.
            getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
                action = intent.getAction();
                // Other apps' downloads also raise ACTION_DOWNLOAD_COMPLETE, so the id extra is
                // compared with downloadReference before anything changes.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {
                    // The check above makes this the id this screen queued.
                    downloadId =intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
                    DownloadManager.Query query =new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Querying by a single id yields zero or one row. With zero rows nothing
                    // changes apart from closing the cursor.
                    Cursor c = downloadManager.query(query);
                    if(c.moveToFirst()){
                        status= c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if(c.moveToFirst() && c.getCount()>0){
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // COLUMN_LOCAL_URI yields a URI string for the saved file rather
                                // than a plain path.
                                downloadedFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                btnPlay.setText(getString(R.string.play));
                                btnPlay.setEnabled(true);
                                btnDownload.setEnabled(false);
                                btnDownload.setTextColor(Color.GRAY);
                                btnPlay.setTextColor(Color.WHITE);
                                btnDownload.setText(getString(R.string.download));
                                btnPlay.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackground)));
                                btnDownload.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackgroundchange)));
                                // Clearing the id and unregistering makes a later onCreate treat
                                // nothing as pending and avoids a second unregister of this
                                // receiver.
                                downloadReference=0;
                                status = 0;
                                getApplicationContext().unregisterReceiver(this);
                            } else {
                                // On any non-successful status this screen updates its own buttons
                                // in place instead of restarting. Download is re-enabled for a
                                // retry, and a tap-to-dismiss notification reports the problem.
                                downloadReference =0;
                                status = 0;
                                getApplicationContext().unregisterReceiver(this);
                                btnDownload.setText(getString(R.string.download));
                                btnDownload.setEnabled(true);
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                        .setSmallIcon(R.drawable.weldavan)
                                        .setContentTitle("Network Problem")
                                        .setStyle(new NotificationCompat.BigTextStyle()
                                                .bigText("Mitra Upakram Server is down, please try downloading after some time"))
                                        .setContentText("Please try after some time").setAutoCancel(true);
                                NotificationManager mNotificationManager =
                                        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // The fixed id 1 makes each new failure notice replace the
                                // previous one.
                                mNotificationManager.notify(1, mBuilder.build());
                            }
                        }
                    }
                    c.close();
                }
            }
        };
        // For a pending download the new receiver is registered here; otherwise registration waits
        // for the Download click.
        if (downloadReference != 0) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
    /**
     * Builds a Locale from the code, saves the code, makes it the JVM default, and pushes it into
     * the base context's resource configuration. Only resources read after this call follow the
     * new language, which is why onCreate calls it before its getString calls.
     */
    public void setLocale(String lang) {
        myLocale = new Locale( lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang)
    {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow is handled as a back press.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever an active network is reported, even if the download server is unreachable.
        return cm.getActiveNetworkInfo() != null;
    }
}
