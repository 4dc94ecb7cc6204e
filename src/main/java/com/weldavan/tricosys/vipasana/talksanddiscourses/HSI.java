/*
 * Offers one video: it downloads the file with the system DownloadManager, then opens it in
 * another app. onCreate restores the saved language and fills the single-entry list. It picks the
 * button state from whether the target file exists and whether a download is still pending, then
 * wires the Play and Download listeners and installs a completion receiver. The static
 * downloadReference keeps the pending download id across instances of this screen, and the static
 * receiver is registered on the application context. A download started in one instance is
 * therefore finished by the instance created last, whose receiver resets the shared state, updates
 * the buttons and unregisters itself.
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

public class HSI extends AppCompatActivity {

    private ListView listview;
    private CheckedTextView ctv;
    private ArrayAdapter<String> adapter;
    private Button btnDownload;
    private Button btnPlay;
    private Locale myLocale;
    private TextView textView;
    private String filePath;
    private ArrayList<String> ar = new ArrayList<String>();
    private ArrayList<String> list = new ArrayList<String>();
    private DownloadManager downloadManager;
    private String action = null;
    private String downloadedFileName;
    /**
     * Static, and registered on the application context rather than the activity, so onCreate of a
     * later instance can still reach and unregister the receiver that an earlier instance
     * registered.
     */
    public static BroadcastReceiver receiver;
    long downloadId;
    /**
     * Id returned by enqueue for the download in progress; 0 means none is pending. Because it is
     * static it outlives the activity instance within the process, and that is what selects the
     * "please wait" state when the screen is reopened during a download.
     */
    private static long downloadReference;
    /**
     * Status read from the completed download's row; set back to 0 once the completion has been
     * handled.
     */
    static int status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsi);
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        // An empty stored value means no language was chosen yet, so "en" is used. setLocale
        // writes the code back, so the next read finds it.
        String language = prefs.getString("Language", "");
        if(language.matches("")){
            setLocale("en");
        }

        else{
            setLocale(language);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.hsi));
        toolbar.setSubtitle(getResources().getString(R.string.hsi));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Kept in a field because the Download listener enqueues through it and the receiver
        // queries through it.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        listview = (ListView) findViewById(R.id.listView1);
        list.add(getString(R.string.hsi));
        adapter = new ArrayAdapter<String>(this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);

        btnPlay = (Button) findViewById(R.id.play);
        btnDownload = (Button) findViewById(R.id.download);
        // Absolute path of the expected video: the external storage root joined with the relative
        // path resource. The existence check and the Play intent both use this path, but the
        // download is written to hsiPath2/hsiFileName in the public directory, so those resources
        // must name the same file for Play to find a finished download.
        filePath= Environment.getExternalStorageDirectory()+getString(R.string.hsiPath);
        File file = new File(filePath);
        // Three states. File present and nothing pending: Play enabled, Download greyed out.
        // Download pending: both disabled, with the wait text. Otherwise only Download is usable.
        // A file that exists while a download is pending still gets the pending state, because the
        // second branch tests only downloadReference.
        if (file.exists()&&downloadReference==0) {
            btnPlay.setEnabled(true);
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(Color.GRAY);
            btnDownload.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
            btnPlay.setText(getString(R.string.play));
            btnDownload.setText(getString(R.string.download));
        }
        else if(downloadReference!=0){
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(false);
            btnPlay.setTextColor(Color.GRAY);
            btnDownload.setText(getString(R.string.pleaseWait));
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
        }
        else {
            btnDownload.setText(getString(R.string.download));
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(true);
            btnPlay.setTextColor(Color.GRAY);
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
            btnPlay.setText(getString(R.string.play));
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resolved again at click time, so Play opens whatever is at the path at that
                // moment.
                File file = new File(filePath);
                // Another app is handed a content URI from the FileProvider instead of a raw path.
                // The authority string must match the provider the app declares, and that provider
                // must cover this path.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.weldavan.tricosys.vipasana.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Gives the viewing app read access to the content URI it receives.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                listview.clearChoices();
                adapter.notifyDataSetChanged();
                try {
                    // If no installed app can view the file, the ActivityNotFoundException is
                    // caught and a toast appears instead of a crash.
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e){
                    Toast.makeText(HSI.this,"No activity found", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no active network nothing is queued and only a toast is shown; both buttons
                // keep their state.
                if(isNetworkConnected()) {
                    btnDownload.setText(getString(R.string.pleaseWait));
                    // Disabled before enqueue so that a second tap cannot queue a duplicate
                    // download.
                    btnDownload.setEnabled(false);


                    try {
                        Uri uri = Uri
                                .parse(getString(R.string.hsiVideo));
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // enqueue returns the new id, which is stored in the static
                        // downloadReference that the receiver matches against. The receiver is
                        // then registered on the application context, so it stays registered if
                        // this activity is destroyed before the download ends. Wi-Fi, mobile data
                        // and roaming are all allowed, and the notification stays visible after
                        // completion.
                        downloadReference = downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(true)
                                .setTitle(getString(R.string.hsiFileName))
                                .setDescription(getString(R.string.hsiFileName))
                                .setShowRunningNotification(true)
                                .setDestinationInExternalPublicDir(getString(R.string.hsiPath2), getString(R.string.hsiFileName))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
                        //enqueue puts the download request in the queue.
                        getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        // Failures are logged, and the button offers Download again.
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                }
                else{
                    Toast.makeText(HSI.this,getString(R.string.netconnection),Toast.LENGTH_LONG).show();

                }



            }
        });
        // Assigned after the listeners that refer to it; the download listener reads it only on
        // click.
        // A download still pending was started from an earlier instance of this screen. Its
        // receiver is swapped for this one, so the completion updates the buttons shown now.
        if (downloadReference != 0) {
            // This must run before the receiver field is reassigned below. After that, the earlier
            // object registered on the application context could no longer be reached to
            // unregister it.
            getApplicationContext().unregisterReceiver(receiver);
        }
        receiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                // Completion broadcasts for other downloads reach this receiver too, for example
                // one started from the MiniAnapana screen, so only the id equal to the pending
                // downloadReference is handled.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {
                    downloadId= intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Reads the finished download's row to learn whether it succeeded. If the
                    // query returns no row, nothing below runs, so downloadReference stays set and
                    // the receiver stays registered.
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                        if (c.moveToFirst()) {
                            if (c.getCount() > 0) {

                                //code to handle checking download status and reason
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    downloadedFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    btnPlay.setText(getString(R.string.play));
                                    btnPlay.setEnabled(true);
                                    btnDownload.setEnabled(false);
                                    btnDownload.setTextColor(Color.GRAY);
                                    btnPlay.setTextColor(Color.WHITE);
                                    btnDownload.setText(getString(R.string.download));
                                    btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackground));
                                    btnDownload.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
                                    // Clearing the shared id makes a later onCreate take the
                                    // file-exists branch instead of the wait branch, and stops
                                    // this receiver from matching further broadcasts.
                                    downloadReference=0;
                                    status=0;
                                    // Unregistered from the application context, which is where
                                    // both the Download listener and onCreate registered it.
                                    getApplicationContext().unregisterReceiver(this);
                                }
                                else {
                                    // the download failed
                                    downloadReference=0;
                                    // A failure clears the same shared state as a success, then
                                    // re-enables Download so the user can retry.
                                    status=0;
                                    getApplicationContext().unregisterReceiver(this);
                                    btnDownload.setText(getString(R.string.download));
                                    btnDownload.setEnabled(true);
                                    // Auto-cancel removes the notice once the user taps it.
                                    NotificationCompat.Builder mBuilder =
                                            new NotificationCompat.Builder(context)
                                                    .setSmallIcon(R.drawable.weldavan)
                                                    .setContentTitle("Network Problem")
                                                    .setStyle(new NotificationCompat.BigTextStyle()
                                                    .bigText("Example Trust Server is down, please try downloading after some time"))
                                                    .setContentText("Please try after some time").setAutoCancel(true);
                                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Uses notification id 1, the same id MiniAnapana uses, so a
                                    // newer failure notice from either screen replaces the older
                                    // one.
                                    mNotificationManager.notify(1, mBuilder.build());


                                }
                            }
                        }
                    }
                    // Closed inside the matched branch, the only branch that opens a cursor.
                    c.close();
                }
            }
        };
        // Registered here only while a download is still pending. Otherwise registration waits for
        // a Download click, so an idle screen leaves no receiver registered.
        if (downloadReference != 0) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    /**
     * Saves the language code, makes it the JVM default locale, and pushes a new Configuration
     * holding only that locale into the base context's resources, so lookups through those
     * resources use that language.
     */
    public void setLocale(String a) {
        myLocale = new Locale(a);
        saveLocale(a);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously and returns only once the value is stored.
        editor.commit();

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate arrives as android.R.id.home and acts as Back; any
            // other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Whether or not the system has an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Any non-null active network counts as connected; the Download listener uses the result
        // only to decide whether to enqueue.
        return cm.getActiveNetworkInfo() != null;

    }


}
