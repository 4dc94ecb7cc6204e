/*
 * Handles a push message delivered while the app is running. A message with no notification part
 * is logged and dropped; otherwise its body, title and formatted sent time go to sendNotification.
 * That method posts a system notification whose tap opens Notifications with those three values as
 * extras. Every post uses notification id 0 and pending-intent request code 0, so a newer message
 * replaces the one still shown rather than stacking.
 */
package valralio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tricosys.vipassana.R;

import database.DbHelper;

import java.text.DateFormat;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    DbHelper dbHelper;
    String user_id="0", date="0";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "get Data from console: " + remoteMessage.getData());
        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "get titlenotification from console: " + remoteMessage.getNotification().getTitle());
        Log.d(TAG, "Notification Message dATE: " + DateFormat.getDateTimeInstance().format(new Date(remoteMessage.getSentTime())));
        Log.d(TAG, "Notification Message getTag: " + remoteMessage.getNotification().getTag());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Formatted with the default locale's date-time style, the same formatter
        // FirebaseDataReceiver uses for the sent time.
        sendNotification(remoteMessage.getNotification().getBody() , remoteMessage.getNotification().getTitle(),DateFormat.getDateTimeInstance().format(new Date(remoteMessage.getSentTime())));
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    public void sendNotification( String messageBody, String title, String datetime) {



        Intent intent = new Intent(getApplicationContext(), Notifications.class);

        intent.putExtra("message", messageBody);
        intent.putExtra("title", title);
        intent.putExtra("date_time", datetime);

       Log.d(title, "Notification title in sendNotification");
        Log.d(datetime, "Notification date time in sendNotification");
        Log.d(messageBody, "Notification messagebody in sendNotification");

        // If Notifications is already in the task, the activities above it are closed rather than
        // another screen piling on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the fixed request code and FLAG_UPDATE_CURRENT, a pending intent still held from an
        // earlier message is reused, and its extras are overwritten with this message's values.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The shown title is a fixed string; the message's own title reaches Notifications only
        // through the intent extras. BigTextStyle lets a long body expand instead of being cut to
        // one line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.weldavan)
                .setColor(Color.GREEN)
                .setContentTitle("Mitra Upkram Notifications")
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


        notificationManager.notify(0 , notificationBuilder.build());

    }
}
