/*
 * Lets the user fetch one meditation audio or video file through the system DownloadManager and
 * open it with an outside viewer. onCreate applies the stored language, shows the single title
 * entry, and sets the buttons from two facts: whether the file is on external storage and whether
 * this class's static downloadReference is non-zero. The Download listener enqueues the request
 * and registers the static receiver on the application context. That receiver, on the matching
 * completion broadcast, queries the result, updates the buttons, clears the shared id and
 * unregisters itself. This class keeps its own static id and receiver, separate from the HSI
 * screen's, so the two downloads are tracked independently.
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

public class MiniAnapana extends AppCompatActivity {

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
     * Held statically and registered with the application context, so a new instance's onCreate
     * can still find and unregister the receiver left by a previous instance.
     */
    public static BroadcastReceiver receiver;
    long downloadId;
    /**
     * DownloadManager id of the pending download, or 0 when none is pending. Because it is static
     * it survives the activity being recreated, which is how a reopened screen knows to show the
     * wait text.
     */
    private static long downloadReference;
    /**
     * Download status from the last handled completion; zeroed again once it has been used.
     */
    static int status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_anapana);
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        // No stored language falls back to "en", and setLocale persists that choice, so later
        // reads return it.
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
        textView.setText(getString(R.string.miniAnapana));
        toolbar.setSubtitle(getResources().getString(R.string.miniAnapana));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The same manager is used for enqueueing in the Download listener and for querying in the
        // receiver.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        listview = (ListView) findViewById(R.id.listView1);
        list.add(getString(R.string.miniAnapana));
        adapter = new ArrayAdapter<String>(this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);

        btnPlay = (Button) findViewById(R.id.play);
        btnDownload = (Button) findViewById(R.id.download);
        // External storage root plus the relative path resource. Both the existence check and Play
        // use this path, while the request stores the file under
        // miniAnapanPath2/miniAnapanFileName in the public directory, so these resources must
        // agree for a finished download to be playable.
        filePath= Environment.getExternalStorageDirectory()+getString(R.string.miniAnapanPath);
        File file = new File(filePath);
        // Branch order matters. The file must exist and no download may be pending for Play to be
        // enabled. Any pending download, even with the file present, disables both buttons and
        // shows the wait text. With neither, only Download is active.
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

                // Built at click time, so the path is checked against whatever exists when Play is
                // tapped.
                File file = new File(filePath);
                // A content URI from the FileProvider is passed instead of a file path. The
                // authority must equal the provider declared for the app, and the provider's paths
                // must include this file.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.weldavan.tricosys.vipasana.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Lets the launched viewer read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                listview.clearChoices();
                adapter.notifyDataSetChanged();
                try {
                    // When no app handles the view intent, the exception is caught and a toast is
                    // shown instead of a crash.
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e){
                    Toast.makeText(MiniAnapana.this,"No activity found", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No active network means no request is queued; the user sees a toast and the
                // buttons are left as they were.
                if(isNetworkConnected()) {
                    btnDownload.setText(getString(R.string.pleaseWait));
                    // Disabled ahead of enqueue so repeated taps cannot queue the same file twice.
                    btnDownload.setEnabled(false);


                    try {
                        Uri uri = Uri
                                .parse(getString(R.string.miniAnapan));
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // The id from enqueue goes into the static downloadReference, which the
                        // receiver compares against. Registering the receiver on the application
                        // context keeps it active even if this activity is gone when the download
                        // finishes. The request allows Wi-Fi, mobile data and roaming, and its
                        // notification remains after completion.
                        downloadReference = downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(true)
                                .setTitle(getString(R.string.miniAnapanFileName))
                                .setDescription(getString(R.string.miniAnapanFileName))
                                .setShowRunningNotification(true)
                                .setDestinationInExternalPublicDir(getString(R.string.miniAnapanPath2), getString(R.string.miniAnapanFileName))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
                        //enqueue puts the download request in the queue.
                        getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        // An exception is logged, and the button offers Download again.
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                }
                else{
                    Toast.makeText(MiniAnapana.this,getString(R.string.netconnection),Toast.LENGTH_LONG).show();

                }



            }
        });
        // Assigned after the listeners that use it; the download listener reads it only when
        // clicked.
        // A download still pending was started from an earlier instance of this screen. Its
        // receiver is swapped for this one, so the completion updates the buttons shown now.
        if (downloadReference != 0) {
            // Must happen before the field is overwritten below. Once replaced, the old receiver
            // still registered on the application context could not be unregistered.
            getApplicationContext().unregisterReceiver(receiver);
        }
        receiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                // The HSI screen's completion broadcasts also arrive here, so only an id equal to
                // this class's downloadReference is acted on.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {
                    downloadId= intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Fetches the row for this download to find its final status. With no row
                    // returned, nothing is reset and the receiver remains registered.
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
                                    // Zeroing the shared id sends a later onCreate to the
                                    // file-exists branch rather than the wait branch, and makes
                                    // this receiver ignore further broadcasts.
                                    downloadReference=0;
                                    status=0;
                                    // Removed from the application context, where both
                                    // registrations in this class take place.
                                    getApplicationContext().unregisterReceiver(this);
                                }
                                else {
                                    // the download failed
                                    downloadReference=0;
                                    // A failed download clears the same shared state as a
                                    // successful one and reopens Download for another attempt.
                                    status=0;
                                    getApplicationContext().unregisterReceiver(this);
                                    btnDownload.setText(getString(R.string.download));
                                    btnDownload.setEnabled(true);
                                    // The notice is set to auto-cancel, so tapping it dismisses
                                    // it.
                                    NotificationCompat.Builder mBuilder =
                                            new NotificationCompat.Builder(context)
                                                    .setSmallIcon(R.drawable.weldavan)
                                                    .setContentTitle("Network Problem")
                                                    .setStyle(new NotificationCompat.BigTextStyle()
                                                            .bigText("Example Trust Server is down, please try downloading after some time"))
                                                    .setContentText("Please try after some time").setAutoCancel(true);
                                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Id 1 is shared with the HSI screen, so a later failure
                                    // notice from either screen replaces an earlier one.
                                    mNotificationManager.notify(1, mBuilder.build());


                                }
                            }
                        }
                    }
                    // Closed only on the matching path, which is the only path that opens a
                    // cursor.
                    c.close();
                }
            }
        };
        // Re-registered only when a download is still pending; otherwise no receiver is registered
        // until the user taps Download.
        if (downloadReference != 0) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    /**
     * Stores the language code, sets it as the JVM default locale, and applies a fresh
     * Configuration carrying only that locale to the base context's resources, so lookups through
     * them use the chosen language.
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
        // commit blocks until the preference is written and reports whether it succeeded.
        editor.commit();

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow that onCreate enables is delivered as android.R.id.home and handled
            // like Back; other items go to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Treats any non-null active network as connected; the Download listener uses the result only
     * to choose between enqueueing and a toast.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;

    }



}
