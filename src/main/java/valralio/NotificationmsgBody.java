/*
 * Shows one stored notification in full and marks it read. It reads the body, title, time and row
 * id that Notifications puts in the launch intent. The body goes into the headline view and the
 * toolbar title, and the title goes into the description view. It then calls
 * updateNotificationcount with the id; Notifications reloads its rows when it resumes, so the read
 * icon updates there.
 */
package valralio;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.tricosys.vipassana.R;

import database.DataModel;
import database.DbHelper;

import java.util.ArrayList;

public class NotificationmsgBody extends AppCompatActivity {
    String keyHeadline;
    ArrayList<DataModel> datamodel;
    ActionBar actionBar;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationmsgbody);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {



            String title = extras.getString("titles");
            String date_time = extras.getString("date_times");
            keyHeadline = extras.getString("messages");

            TextView d1, t, h;
            d1 = (TextView) findViewById(com.google.android.gms.R.id.date);
            h = (TextView) findViewById(R.id.headline);
            t = (TextView) findViewById(R.id.description);

            d1.setText(date_time);
            h.setText(keyHeadline);
            t.setText(title);
            Toolbar toolbar = (Toolbar) findViewById(R.id.notificationmessages);

            toolbar.setTitle(keyHeadline);
            setSupportActionBar(toolbar);
            // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


        }
        DbHelper dbHelper = new DbHelper(getApplicationContext());

        // The row is the one whose id Notifications passes. Without it, id keeps its default 0,
        // and 0 is passed to updateNotificationcount.
        ArrayList<DataModel> datamodel1 = dbHelper.getNotificatio_DATA1(keyHeadline);
        if(extras != null)
        id = extras.getInt("ids");
        datamodel = new ArrayList<>();

        dbHelper.updateNotificationcount(id);
        datamodel1 = dbHelper.getNotificatio_DATA1(keyHeadline);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this screen through onBackPressed rather than relaunching another
        // activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }
}
