/*
 * Lists one talk video, downloads it through the system DownloadManager, and plays it from
 * external storage. The button states on entry depend on two things: whether the file at
 * compassVideoPath exists, and the static downloadReference, which stays non-zero while a download
 * queued by any instance of this screen is pending. The static receiver waits for the completion
 * broadcast for that id and queries the download's status. It then either enables Play, or resets
 * Download and posts a notification. In both cases it clears downloadReference and unregisters
 * itself. Play opens the file in whatever app handles the FileProvider URI.
 */
package com.weldavan.tricosys.vipasana.talksanddiscourses;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class CompassVideo extends AppCompatActivity {
    private ArrayList<String> ar = new ArrayList<String>();
    private Button btnDownload;
    private TextView textView;
    private Button btnPlay;
    private Locale myLocale;
    private ListView listview;
    private CheckedTextView ctv;
    private String filePath;
    private String downloadedFileName;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Static so it survives this activity being destroyed and recreated; 0 means no download is
     * pending. onCreate and the receiver both test it.
     */
    private static long downloadReference;
    private DownloadManager downloadManager;
    /**
     * Holds the status from the last query and is reset to 0 once the completion has been handled.
     */
    static int status;
    private String action = null;
    long downloadId;
    /**
     * Static so a new instance of this screen can unregister the receiver that an earlier instance
     * registered on the application context.
     */
    public static BroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_video);
        //Setting saved locale

        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        if (restoredText.matches("")) {
            setLocale("en");
        } else {
            setLocale(restoredText);
        }
        Toolbar toolbar = (Toolbar) findViewById( R.id.product_details_toolbar );
        toolbar.setTitle(getResources().getString(R.string.compassString));
        textView = (TextView) findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.compassString));
        toolbar.setSubtitle(getResources().getString(R.string.compassString));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        listview = (ListView) findViewById(R.id.listView1);

        // The list holds one entry, the talk's title. It is only displayed, and its choices are
        // cleared when Play is pressed.
        list.add(getString(R.string.compassString));

        adapter = new ArrayAdapter<String>(this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);

        btnPlay = (Button) findViewById(R.id.play);
        btnDownload = (Button) findViewById(R.id.download);


        // This path must name the same file that the download writes to, built from
        // compassVideoPath2 and compassVideoFileName. Otherwise the existence check and Play will
        // not find the downloaded video.
        filePath = Environment.getExternalStorageDirectory() + getString(R.string.compassVideoPath);

        File mediaFile = new File(filePath);

        // There are three entry states. If the file exists and nothing is pending, only Play is
        // enabled. If a download is pending, both buttons are disabled and Download reads "please
        // wait", even if an older file exists. Otherwise only Download is enabled.
        if (mediaFile.exists() && downloadReference == 0) {
            btnPlay.setEnabled(true);
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(Color.GRAY);
            btnDownload.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
            btnPlay.setText(getString(R.string.play));
            btnDownload.setText(getString(R.string.download));


        } else if (downloadReference != 0) {
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(false);
            btnPlay.setTextColor(Color.GRAY);
            btnDownload.setText(getString(R.string.pleaseWait));
            btnPlay.setText(getString(R.string.play));
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));

        } else {
            btnDownload.setText(getString(R.string.download));
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(true);
            btnPlay.setTextColor(Color.GRAY);
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));
            btnPlay.setText(getString(R.string.play));
        }


        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File file = new File(filePath);

                // The authority must match the app's declared FileProvider; the resulting content
                // URI is opened with read permission granted.
                Uri path = FileProvider.getUriForFile(getApplicationContext(), "com.weldavan.tricosys.vipasana.fileprovider", file);

                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setData(path);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                listview.clearChoices();
                adapter.notifyDataSetChanged();

                // If no installed app can view the video, a toast is shown instead of the screen
                // crashing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(CompassVideo.this, "No activity found", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check only asks whether an active network exists. Server or transfer
                // failures show up later, in the receiver's failure branch.
                if (isNetworkConnected()) {

                    // Download is disabled before enqueueing so a second tap cannot queue another
                    // copy. The catch block below re-enables it if enqueueing throws.
                    btnDownload.setText(getString(R.string.pleaseWait));
                    btnDownload.setEnabled(false);
                    try {

                        Uri Download_Uri = Uri.parse(getString(R.string.compassVideo));

                        DownloadManager.Request request1 = new DownloadManager.Request(Download_Uri);

                        // enqueue returns the download id, which is stored in the static
                        // downloadReference and later compared with EXTRA_DOWNLOAD_ID. Wi-Fi and
                        // mobile networks are allowed, including roaming.
                        downloadReference = downloadManager.enqueue(request1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(true)
                                .setTitle(getString(R.string.compassVideoFileName))
                                .setDescription(getString(R.string.compassVideoFileName))
                                .setShowRunningNotification(true)
                                .setDestinationInExternalPublicDir(getString(R.string.compassVideoPath2), getString(R.string.compassVideoFileName))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));

                        // Clicks arrive only after onCreate has finished, so receiver already
                        // refers to the instance created below. Registering it on the application
                        // context lets it outlive this activity.
                        getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                    } catch (Exception e) {
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                } else {
                    Toast.makeText(CompassVideo.this, getString(R.string.netconnection), Toast.LENGTH_LONG).show();
                }


            }
        });

        // A download still pending was started from an earlier instance of this screen. Its
        // receiver is swapped for this one, so the completion updates the buttons shown now.
        if (downloadReference != 0) {
            getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();

                // Completion broadcasts for other download ids are ignored.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {

                    // The check above makes this the id this screen queued.
                    downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // A query filtered by one id returns at most one row. If the download has been
                    // removed, moveToFirst is false and nothing changes.
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

                        if (c.moveToFirst()) {
                            int columnCount = c.getCount();
                            if (columnCount > 0) {
                                // Any status other than STATUS_SUCCESSFUL takes the failure
                                // branch.
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {


                                    int uriIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);

                                    downloadedFileName = c.getString(uriIndex);

                                        btnPlay.setText(getString(R.string.play));
                                        btnPlay.setEnabled(true);
                                        btnDownload.setEnabled(false);
                                        btnDownload.setTextColor(Color.GRAY);
                                        btnPlay.setTextColor(Color.WHITE);

                                        btnDownload.setText(getString(R.string.download));
                                        btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackground));

                                        btnDownload.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnbackgroundchange));

                                        // Clearing the id means the next onCreate shows the
                                        // file-present state. The receiver unregisters itself so
                                        // no later broadcast reaches it.
                                        downloadReference = 0;
                                        status = 0;
                                        getApplicationContext().unregisterReceiver(this);

                                } else {

                                    // On failure the id is cleared and Download is re-enabled so
                                    // the user can retry. A notification is used because this
                                    // screen may no longer be open.
                                    downloadReference = 0;
                                    status = 0;
                                    getApplicationContext().unregisterReceiver(this);
                                    btnDownload.setText(getString(R.string.download));
                                    btnDownload.setEnabled(true);

                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                            .setSmallIcon(R.drawable.weldavan)
                                            .setContentTitle("Network Problem")
                                            .setStyle(new NotificationCompat.BigTextStyle()
                                                    .bigText("Mitra Upakram Server is down, please try downloading after some time"))
                                            .setContentText("Please try after some time")
                                            .setAutoCancel(true);
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                                    // Notification id 1 is fixed, so a later failure replaces this
                                    // notification instead of adding another.
                                    notificationManager.notify(1, mBuilder.build());
                                }
                            }
                        }
                    }
                    c.close();
                }
            }
        };
        if (downloadReference != 0) {
            // A pending download gets the new receiver registered at once. With nothing pending,
            // registration waits for a tap on Download.
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    //Set Language
    public void setLocale(String lang) {

        //Changes in strings.xml will be effected
        myLocale = new Locale(lang);

        //Save data to shared preferences
        saveLocale(lang);

        //Locale class is used to set the locale of application resources
        Locale.setDefault(myLocale);

        //Configuration class will hold all configuration that can be set on device
        Configuration config = new Configuration();
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    //Save locale content in shared preferences
    public void saveLocale(String lang) {

        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        // commit stores the language synchronously for screens opened afterwards.
        editor.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Returns true whenever an active network is reported, whether or not it can reach the
        // download server.
        return cm.getActiveNetworkInfo() != null;
    }

}
