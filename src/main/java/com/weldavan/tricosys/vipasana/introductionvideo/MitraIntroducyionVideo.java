/*
 * Plays a bundled introduction video in a full-screen VideoView and lets the user share a copy of
 * it. onCreate applies the saved language, starts playback from the raw resource, and copies each
 * raw video in introductionVideoArray to WeldaVan/Intro_Videos on external storage, named by its
 * index. The share menu item later looks for 0.mp4 in that folder and sends it through a
 * FileProvider URI, so sharing depends on the copy made in onCreate. The language is read from and
 * saved to "Language" in "CommonPrefs", as on the other screens.
 */
package com.weldavan.tricosys.vipasana.introductionvideo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.weldavan.tricosys.vipasana.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MitraIntroducyionVideo extends AppCompatActivity {
    VideoView videoView;
    TextView textView;
    Locale myLocale;
    private Button mFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_videoview);
        //Setting saved locale

        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        // An empty saved value means no language has been chosen yet, so English is applied and
        // stored.
        if (restoredText.matches("")) {
            setLocale("en");
        } else {
            setLocale(restoredText);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getResources().getString(R.string.apptitle));

        textView = (TextView) findViewById(R.id.mainTitle);

        textView.setText(getString(R.string.mitraVideo));

        videoView = (VideoView) findViewById(R.id.videoView);
        toolbar.setSubtitle(getResources().getString(R.string.mitraVideo));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The position of each entry becomes its file name, so the first entry is written as
        // 0.mp4, which is the name the share action opens.
        int[] introductionVideoArray = {R.raw.mitraintroduction};


        MediaController mediaController = new MediaController(this);
        // Anchoring the controller to the video view places the play and pause controls over it.
        mediaController.setAnchorView(videoView);

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mitraintroduction);

        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

        //writing videos from resources to sdcard folder

        for (int i = 0; i < introductionVideoArray.length; i++) {
            try {
                String path2 = Environment.getExternalStorageDirectory() + "/WeldaVan/Intro_Videos";
                File destDir2 = new File(path2);
                // mkdirs returns false when the folder already exists, so isDirectory is checked
                // too. The copy runs when the folder was just created or is already present, and
                // is skipped only when neither holds.
                if (destDir2.mkdirs() || destDir2.isDirectory()) {
                    String filename = String.valueOf(i) + ".mp4";
                    // The copy runs on every onCreate and overwrites the earlier file with the
                    // same name.
                    CopyRAWtoSDCard(introductionVideoArray[i], path2 + File.separator + filename);
                }

            } catch (IOException e) {
                // An IOException for one file is only printed and the loop continues, so the
                // screen still opens with the video playing.
                e.printStackTrace();
            }
        }

    }

    /**
     * Streams the raw resource to path in 1024-byte chunks, creating or truncating the file. read
     * returns -1 at end of stream, which ends the loop, and the finally block closes both streams
     * even if a write throws.
     */
    private void CopyRAWtoSDCard(int id, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        InputStream in = getResources().openRawResource(id);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_share_file, menu);

        final MenuItem item1 = menu.findItem(R.id.action_share);
        // The icon is wrapped so the white tint applies to the wrapped drawable, which then
        // replaces the item's icon.
        Drawable wrappedDrawable = DrawableCompat.wrap(item1.getIcon());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
        item1.setIcon(wrappedDrawable);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {


            // Sharing proceeds only when the title shown equals one of these two literal strings.
            // For any other title the click does nothing but fall through to super.
            if (textView.getText().equals("Mitra Introduction") || textView.getText().equals("मित्र उपक्रम परिचय")) {

                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WeldaVan/Intro_Videos";
                File file = new File(path);
                File videoFile = new File(file, "0.mp4");
                // A missing or unreadable copy consumes the click silently and returns true, so
                // nothing is sent and no message is shown.
                if (!videoFile.exists() || !videoFile.canRead()) {
                    return true;
                }

                if (videoFile.exists()) {

                    // The authority must match the FileProvider declared for the app. The content
                    // URI, together with FLAG_GRANT_READ_URI_PERMISSION, gives the receiving app
                    // read access without exposing a file path.
                    Uri Video = FileProvider.getUriForFile(this, "com.weldavan.tricosys.vipasana.fileprovider", videoFile);

                    Intent intent1 = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent1.putExtra(Intent.EXTRA_SUBJECT, "Mitra Introduction Video");
                    intent1.putExtra(Intent.EXTRA_STREAM, Video);
                    intent1.setType("*/*");
                    startActivity(Intent.createChooser(intent1, "Sending Video File"));

                }


            }


        }

        return super.onOptionsItemSelected(item);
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
        // commit stores the value synchronously, so other screens see it in their next onCreate.
        editor.commit();

    }

    //Load locale from shared preferences
    public void loadLocale() {

        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        // The stored value is passed as is, including the empty string when nothing has been
        // saved.
        setLocale(restoredText);

    }
}
