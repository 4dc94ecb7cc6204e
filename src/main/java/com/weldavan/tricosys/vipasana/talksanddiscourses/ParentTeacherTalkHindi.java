/*
 * Lets the user download one mp3 talk through the system DownloadManager and then play it in any
 * app that can open it. onCreate chooses the button state from whether the file exists at a fixed
 * external-storage path and whether the static downloadReference holds a pending download id.
 * Download queues the request and registers the static receiver on the application context, so the
 * download can finish after this screen is gone. The receiver matches the completion broadcast to
 * that id. On success it enables Play and relaunches the screen, and otherwise it re-enables
 * Download and posts a notification.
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

public class ParentTeacherTalkHindi extends AppCompatActivity {
    private DownloadManager downloadManager;
    private ArrayList<String> ar = new ArrayList<String>();
    private ListView listview;
    private ArrayList<String> list = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private CheckedTextView ctv;
    private Button btnDownload;
    private Button btnPlay;
    /**
     * Id returned by enqueue for the download in progress, with 0 meaning none. Being static, it
     * outlives a recreated screen, which is how onCreate knows a download is still pending.
     */
    private static long downloadReference;
    private String downloadedFileName;
    long downloadId;
    private String action = null;
    private String filePath;
    private TextView textView;
    /**
     * Assigned at the end of onCreate and registered on each Download click, or at once while a
     * download is pending. Both result branches unregister it.
     */
    public static BroadcastReceiver receiver;
    /**
     * Download status read from the cursor in the receiver, reset to 0 after each result is
     * handled.
     */
    static int status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_teacher_talk_hindi2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));
        textView=(TextView)findViewById(R.id.mainTitle);
        textView.setText(getString(R.string.parentTeacherTalk));
        toolbar.setSubtitle(getResources().getString(R.string.parentTeacherTalk));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        listview = (ListView) findViewById(R.id.listView1);

        list.add(getString(R.string.parentTeacherTalk));
        adapter = new ArrayAdapter<String>(ParentTeacherTalkHindi.this, R.layout.list_item_dailypractice, list);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);

        btnPlay = (Button) findViewById(R.id.play);
        btnDownload = (Button) findViewById(R.id.download);

        // Path built from the external storage root and used both to check for a finished file and
        // to play it.
        filePath= Environment.getExternalStorageDirectory() + "/WeldaVan/ParentTeacherTalk.mp3";

        File f = new File(filePath);
        // Three states: file present and nothing pending enables only Play; a pending download
        // disables both and shows the wait text; otherwise only Download is enabled.
        if (f.exists() && (downloadReference == 0)) {
            btnPlay.setEnabled(true);
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(Color.GRAY);
            btnPlay.setText(getString(R.string.play));
            btnDownload.setBackgroundDrawable( getResources().getDrawable(R.drawable.btnbackgroundchange) );
            btnDownload.setText(getString(R.string.download));

        } else if (downloadReference != 0) {
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(false);
            btnPlay.setTextColor(Color.GRAY);
            btnDownload.setText(getString(R.string.pleaseWait));
            btnPlay.setBackgroundDrawable( getResources().getDrawable(R.drawable.btnbackgroundchange) );
            btnPlay.setText(getString(R.string.play));
        } else {
            btnDownload.setText(getString(R.string.download));
            btnPlay.setEnabled(false);
            btnDownload.setEnabled(true);
            btnPlay.setTextColor(Color.GRAY);
            btnPlay.setBackgroundDrawable( getResources().getDrawable(R.drawable.btnbackgroundchange) );
            btnPlay.setText(getString(R.string.play));
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The File is turned into a content URI whose authority must match a FileProvider
                // declared for the app, or getUriForFile throws.
                File file = new File(filePath);
                // for non-image files
                Uri videoURI = FileProvider.getUriForFile(getApplicationContext(),
                        "com.weldavan.tricosys.vipasana.fileprovider",
                        file);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(videoURI);
                // Without this flag the receiving player could not open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Clears any checked row in the list before leaving the screen.
                listview.clearChoices();
                adapter.notifyDataSetChanged();

                // When no installed app handles the intent, a toast is shown instead of the screen
                // crashing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(ParentTeacherTalkHindi.this, "No activity found", Toast.LENGTH_LONG).show();
                }

            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    // The button is disabled straight away so repeated taps cannot queue the same
                    // download twice.
                    btnDownload.setText(getString(R.string.pleaseWait));
                    btnDownload.setEnabled(false);
                    try {
                        Uri uri = Uri.parse(getString(R.string.parentteacherTalkURL));

                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // Storing the id here is what lets the receiver, and any new instance of
                        // this screen, tell that this download is the one in progress.
                        downloadReference = downloadManager.enqueue(request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(true)
                                .setTitle(getString(R.string.parentteacherTalkFileName))
                                .setDescription(getString(R.string.parentteacherTalkFileName))
                                .setShowRunningNotification(true)
                                .setDestinationInExternalPublicDir(getString(R.string.parentteacherTalkPath), getString(R.string.parentteacherTalkFileName))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE));

                        // Registers whichever receiver the last onCreate assigned, listening for
                        // any download completion broadcast.
                        getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                    } catch (Exception e) {
                        e.printStackTrace();
                        btnDownload.setText(getString(R.string.download));
                        btnDownload.setEnabled(true);
                    }
                }
                else{
                    Toast.makeText(ParentTeacherTalkHindi.this, getString(R.string.netconnection), Toast.LENGTH_LONG).show();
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
                // The action is kept in a field; only ACTION_DOWNLOAD_COMPLETE with a matching id
                // is acted on.
                action = intent.getAction();
                // react only to download completion broadcasts
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == downloadReference) {
                    // The check above makes this the id this screen queued.
                    downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // Looks up this one download by id; its status comes from the first row of the
                    // cursor.
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (c.moveToFirst() && c.getCount() > 0) {
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                downloadedFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                btnPlay.setText(getString(R.string.play));
                                btnPlay.setEnabled(true);
                                btnDownload.setEnabled(false);
                                btnDownload.setTextColor(Color.GRAY);
                                btnPlay.setTextColor(Color.WHITE);
                                btnDownload.setText(getString(R.string.download));
                                btnPlay.setBackgroundDrawable( getResources().getDrawable(R.drawable.btnbackground) );
                                btnDownload.setBackgroundDrawable( getResources().getDrawable(R.drawable.btnbackgroundchange) );
                                // The receiver is unregistered and the id cleared before
                                // relaunching, so the new instance sees no pending download and
                                // takes the file-exists branch.
                                getApplicationContext().unregisterReceiver(this);
                                downloadReference = 0;
                                status = 0;
                                // With CLEAR_TOP, the running instance is replaced, and onCreate
                                // then rebuilds the buttons from the file on disk.
                                Intent baseIntent = new Intent(ParentTeacherTalkHindi.this, ParentTeacherTalkHindi.class);
                                baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ParentTeacherTalkHindi.this.startActivity(baseIntent);
                            }
                            else{
                                // Any completed status other than success lands here. The screen
                                // resets to allow a new download, and notification id 1 replaces
                                // any earlier one from this branch.
                                getApplicationContext().unregisterReceiver(this);
                                btnDownload.setText(getString(R.string.download));
                                btnDownload.setEnabled(true);
                                downloadReference = 0;
                                status=0;
                                NotificationCompat.Builder builder  = new NotificationCompat.Builder(context)
                                        .setSmallIcon(R.drawable.weldavan)
                                        .setContentTitle("Network Problem")
                                        .setStyle(new NotificationCompat.BigTextStyle()
                                                .bigText("Mitra Upakram Server is down, please try downloading after some time"))
                                        .setContentText("Please try after some time")
                                        .setAutoCancel(true);
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.notify(1, builder.build());
                            }
                        }

                    }
                    // The cursor is closed whether or not a row was found.
                    c.close();
                }

            }
        };
        // A pending download gets the freshly built receiver, so its result updates these buttons.
        if (downloadReference != 0) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    /**
     * Counts the device as online whenever the system reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}
