/*
 * Offers one video for download and playback. onCreate picks the button states from two things:
 * whether the file exists on external storage, and whether the static downloadReference holds a
 * pending id. Download queues a request with the system DownloadManager. A completion receiver
 * then queries that download's status and either enables Play or posts a failure notification.
 * Because downloadReference and receiver are static, they outlive any one activity instance, so a
 * screen recreated while a download is pending swaps in its own receiver and shows the waiting
 * state. Play hands the file to any app that handles video through an ACTION_VIEW intent.
 */
package com.weldavan.tricosys.vipasana.talksanddiscourses;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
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

public class VipassanaVideo extends AppCompatActivity {
    private ArrayAdapter<String> adapter;
    private ListView listview;
    TextView textView;
    private CheckedTextView ctv;
    private ArrayList<String> ar = new ArrayList<String>();
    private ArrayList<String> list = new ArrayList<String>();
    private String filePath;
    private MediaPlayer mediaPlayer;
    private Button btnPlay, btnDownload;
    private int downloadedSize = 0;
    private int totalSize = 0;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue, with zero meaning nothing is pending. Being static, it survives the
     * activity being recreated, and both onCreate and the receiver test it. The receiver resets it
     * to zero once it has handled the matching completion.
     */
    private static long downloadReference;
    /**
     * Replaced on every onCreate and unregistered after a completion is handled. The Download click
     * reads this field when the button is pressed, so it registers whatever instance onCreate last
     * assigned.
     */
    public static BroadcastReceiver receiver;
    long downloadId;
    /**
     * Status column of the finished download, read in the receiver and set back to zero after
     * handling.
     */
    static int status;
    String downloadedFileName;
    private String dwnload_file_path = "http://media.example/training/for%20parents%20n%20teachers%20hindi.mp3";
    String action = null;
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipassana_video);
        //Toolbar Initialisation
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView = (TextView)findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.mitraVideo));
        toolbar.setSubtitle(getResources().getString(R.string.mitraVideo));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set file Path
        filePath= Environment.getExternalStorageDirectory()+"/WeldaVan/MitraIntroduction(Video).mp4";
        // The same service is used to enqueue the request and later to look it up by id in the
        // receiver.
        downloadManager=(DownloadManager)getSystemService(this.DOWNLOAD_SERVICE);
        listview = (ListView) findViewById(R.id.listView1);
        list.add(getString(R.string.mitraVideo));
        adapter = new ArrayAdapter<>(this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        btnPlay = (Button) findViewById(R.id.play);
        btnDownload = (Button) findViewById(R.id.download);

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
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "video/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VipassanaVideo.this, "No activity found", Toast.LENGTH_LONG).show();
                }
                // Clears any checked row in the one-item list and redraws it.
                listview.clearChoices();
                adapter.notifyDataSetChanged();
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkConnected()) {
                    // The button is disabled before enqueue, so a second tap cannot queue another
                    // download while this one is set up.
                    btnDownload.setText(getString(R.string.pleaseWait));
                    btnDownload.setEnabled(false);
                    try {
                        Uri uri = Uri.parse(getString(R.string.vipassanaVideoURL));
                        DownloadManager.Request request=new DownloadManager.Request(uri);
                        // The request allows Wi-Fi and mobile data, including roaming, shows a
                        // progress notification, and saves under a public external directory with
                        // path and name taken from string resources. The returned id goes into the
                        // static field so the receiver and later onCreate calls can match it.
                        downloadReference=downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|
                                DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(true).setTitle(getString(R.string.vipassanaVideoFileName)).setDescription(getString(R.string.vipassanaVideoFileName))
                                .setShowRunningNotification(true).setDestinationInExternalPublicDir(getString(R.string.vipassanaVideoPath), getString(R.string.vipassanaVideoFileName)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE));

                        // Registered on the application context so it can still receive the
                        // broadcast if this activity instance is gone. Any exception from enqueue
                        // or registration is printed, and the button offers Download again.
                        getApplicationContext().registerReceiver(receiver,
                                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                }
                else {
                    //Toast if netconnection is not available
                    Toast.makeText(VipassanaVideo.this, getString(R.string.netconnection), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Looks up the finished download by the id carried in the broadcast, then updates buttons
        // and static state from its status.
        // A download still pending was started from an earlier instance of this screen. Its
        // receiver is swapped for this one, so the completion updates the buttons shown now.
        if (downloadReference != 0) {
            // This must run before receiver is reassigned below, because afterwards the field no
            // longer refers to the registered instance.
            getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                action = intent.getAction();
                // ACTION_DOWNLOAD_COMPLETE is sent for downloads other than this one too, so only
                // a broadcast whose id extra equals downloadReference is acted on.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {
                    // The check above makes this the id this screen queued.
                    downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Filtering by one id gives at most one row. If the record is gone,
                    // moveToFirst is false, nothing changes, and the cursor is still closed below.
                    Cursor c = downloadManager.query(query);
                    if(c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (c.moveToFirst() && c.getCount() > 0) {
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                downloadedFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                btnPlay.setText(getString(R.string.play));
                                btnPlay.setEnabled(true);
                                btnDownload.setEnabled(false);
                                btnDownload.setTextColor(Color.GRAY);
                                btnPlay.setTextColor(Color.WHITE);
                                btnDownload.setText(getString(R.string.download));
                                btnPlay.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackground)));
                                // This restarts the screen with CLEAR_TOP so the new onCreate
                                // chooses the buttons again. startActivity only queues the launch,
                                // so downloadReference is already zero by the time that onCreate
                                // reads it.
                                Intent intentRefresh= new Intent(VipassanaVideo.this, VipassanaVideo.class);
                                intentRefresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentRefresh);
                                btnDownload.setBackgroundDrawable(getResources().getDrawable((R.drawable.btnbackgroundchange)));
                                // Zeroing the id and unregistering here lets the next onCreate
                                // show the non-pending states and skip unregistering this receiver
                                // again.
                                downloadReference=0;
                                status = 0;
                                getApplicationContext().unregisterReceiver(this);
                            } else {
                                // Any status other than successful ends the same way as success:
                                // the screen is restarted with the id cleared, so it offers
                                // Download again unless the file exists. It also posts a
                                // notification that clears when tapped.
                                Intent intentRefresh= new Intent(VipassanaVideo.this, VipassanaVideo.class);
                                intentRefresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentRefresh);
                                status = 0;
                                getApplicationContext().unregisterReceiver(this);
                                downloadReference =0;
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                        .setSmallIcon(R.drawable.weldavan)
                                        .setContentTitle("Network Problem")
                                        .setStyle(new NotificationCompat.BigTextStyle()
                                                .bigText("Mitra Upakram Server is down, please try downloading after some time"))
                                        .setContentText("Please try after some time").setAutoCancel(true);
                                NotificationManager mNotificationManager =
                                        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Using the fixed notification id 1 means a later failure replaces
                                // the earlier notice instead of adding a second one.
                                mNotificationManager.notify(1, mBuilder.build());
                            }
                        }
                    }
                    c.close();
                }
            }
        };
        // Registration is needed here only for a pending download; otherwise the Download click
        // registers the receiver itself.
        if (downloadReference != 0) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This only tests that the system reports an active network, not that the download server
        // can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
}
