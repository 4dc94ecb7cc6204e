/*
 * Takes the broadcast that carries an incoming push message, pulls its body, title and sent time
 * out of the intent extras, and saves them as one new notification row through DbHelper. When the
 * Notifications screen is visible, it then reloads that screen's static list, adapter and unread
 * badge from the database, so the new row appears at once. The shared state it relies on lives in
 * static fields of Notifications.
 */
package valralio;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.tricosys.vipassana.R;

import database.DataModel;
import database.DbHelper;

import java.text.DateFormat;
import java.util.Date;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {
    private final String TAG = "FirebaseDataReceiver";
    String title,message,datetime;
    String datetime1;
    String datamessage;

    Date date;
    @Override
    public void onReceive(Context context, Intent intent) {


        Intent myIntent = new Intent(context, MyFirebaseMessagingService.class);

        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);

                if (key.equals("gcm.notification.body")) {
                    message = value.toString();
                }
                if (key.equals("gcm.notification.title")) {
                    title = value.toString();
                }

                if (key.equals("google.sent_time")) {
                    // sent time is given in milliseconds
                    Long sentTimeMillis = Long.valueOf(value.toString());
                    // The sent time is epoch milliseconds and is stored in the device's default
                    // date-time format, so the saved text depends on locale. A non-numeric value
                    // makes Long.valueOf throw.
                    datetime1 = DateFormat.getDateTimeInstance().format(new Date(sentTimeMillis));
                }
                Log.e(TAG, "Key: " + key + " Value: " + value);

                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            }
        }

        DbHelper dbHelper = new DbHelper(context);

        // A key missing from the extras leaves the matching field as it was, which is null on a
        // fresh instance. The id and the read flag are passed as 0; the database assigns the id.
        dbHelper.saveNotification_DATA(new DataModel(message,title,datetime1,0,0));

        // active is true only between Notifications.onStart and onStop, so the static list view
        // touched below has already been assigned in that activity's onCreate.
        if(Notifications.active ) {
            Notifications.datamodel = dbHelper.getNotificatio_DATA();

            NotificationListAdapter notificationListAdapter = new NotificationListAdapter(context.getApplicationContext(), R.layout.notification_items, Notifications.datamodel);
            Notifications.notificationListAdapter = notificationListAdapter;

            Notifications.list.setAdapter(notificationListAdapter);
            notificationListAdapter.notifyDataSetChanged();
            Notifications.setupBadge();
            Notifications.notifyDataSetChanged1();
        }


    }

}
