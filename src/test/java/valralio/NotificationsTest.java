/*
 * Robolectric tests that drive the Notifications screen end to end. Pushes arrive as broadcasts or
 * messaging-service intents, and other rows are stored straight through DbHelper. The screen is
 * then checked through its ListView, the empty-list text textView5 and the static badge TextView.
 * Helpers build rows through the adapter and idle the main looper so posted work runs. They also
 * read the ListView's private choice action mode by reflection, which lets the tests press the
 * select-all and delete items.
 */
package valralio;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tricosys.vipassana.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import database.DataModel;
import database.DbHelper;

import static com.weldavan.tricosys.vipasana.Screens.app;
import static com.weldavan.tricosys.vipasana.Screens.menu;
import static com.weldavan.tricosys.vipasana.Screens.nextStarted;
import static com.weldavan.tricosys.vipasana.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Gives the intent the notification title and body under gcm.notification. keys, the sent time
     * as a millisecond string and a sender; the RemoteMessage stub reads these same extras.
     */
    private static Intent push(String title, String body) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("gcm.notification.title", title);
        intent.putExtra("gcm.notification.body", body);
        intent.putExtra("google.sent_time", "1700000000000");
        intent.putExtra("from", "sender");
        return intent;
    }

    private static void store(String... bodies) {
        DbHelper db = new DbHelper(app());
        for (String body : bodies) {
            // Each stored title is "Title of " plus the body, which the tests later use for
            // lookups and text checks; the two zeros leave the row unread.
            db.saveNotification_DATA(new DataModel(body, "Title of " + body, "1 Jan 2026", 0, 0));
        }
    }

    private static ActivityController<Notifications> open() {
        // setup runs create, start and resume, and visible attaches the window so the list can lay
        // out its rows.
        return Robolectric.buildActivity(Notifications.class).setup().visible();
    }

    private static ListView list(Notifications screen) {
        return (ListView) screen.findViewById(R.id.list_item);
    }

    private static TextView badge() {
        // The badge is a static field, so it shows whatever the most recently created or resumed
        // screen last set on it.
        return Notifications.textnotificationItemCount;
    }

    private static View row(Notifications screen, int position) {
        ListView list = list(screen);
        // Asks the adapter for a new view instead of a laid-out child, so the result does not
        // depend on what the list has drawn.
        return list.getAdapter().getView(position, null, list);
    }

    private static void idle() {
        // Runs work posted to the main looper; without it the broadcast receiver and the work
        // after a dialog click would not have run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushMessageIsStoredAndRefreshesTheOpenList() {
        Notifications screen = open().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView5).getVisibility());
        assertEquals(View.GONE, badge().getVisibility());

        // sendBroadcast only queues delivery; idle then runs the receiver, which stores the row
        // and refreshes the open list.
        app().sendBroadcast(push("Course dates", "The next course starts on Monday"));
        idle();

        assertEquals(1, new DbHelper(app()).getUnreadCount());
        assertEquals(1, list(screen).getAdapter().getCount());
        List<String> row = texts(row(screen, 0));
        assertEquals("Course dates", row.get(0));
        assertEquals("The next course starts on Monday", row.get(1));
        // The date shown is the sent time formatted with the default locale's date-time format, so
        // 1700000000000 ms is compared in that form.
        assertEquals(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(1700000000000L)), row.get(2));
        assertEquals("1", badge().getText().toString());
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals(View.VISIBLE, list(screen).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.textView5).getVisibility());

        list(screen).setItemChecked(0, true);
        // Checking a row starts the ListView's choice action mode, which is kept in this private
        // field.
        ActionMode mode = ReflectionHelpers.getField(list(screen), "mChoiceActionMode");
        deleteYes(mode);

        assertEquals(0, list(screen).getAdapter().getCount());
        assertEmptyTextShows(screen);
    }

    private static void deleteYes(ActionMode mode) {
        // Pressing delete opens a confirmation AlertDialog; its positive button confirms, and idle
        // lets the list refresh before the checks.
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertEmptyTextShows(Notifications screen) {
        assertEquals(View.GONE, list(screen).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView5).getVisibility());
    }

    @Test
    public void messagingServicePostsTheNotificationThatOpensTheList() {
        // A data-only message has no gcm.notification keys and posts nothing, so exactly one
        // notification is expected below.
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT");
        dataOnly.putExtra("course", "Pune");
        // startCommand calls onStartCommand, which in the stub passes the extras to
        // onMessageReceived on this same thread.
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);

        Intent delivered = push("Course dates", "The next course starts on Monday");
        delivered.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(MyFirebaseMessagingService.class, delivered).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("The next course starts on Monday", shadowOf(posted.get(0)).getContentText().toString());
        // contentIntent is a PendingIntent; its saved intent shows that a tap opens Notifications
        // with the title as an extra.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Notifications.class.getName(), opens.getComponent().getClassName());
        assertEquals("Course dates", opens.getStringExtra("title"));
    }

    @Test
    public void listShowsEachRowWithItsIconAndDate() {
        store("First", "Second");
        // Id 1 is "First", the first row stored, and the read icon on row 0 confirms this.
        new DbHelper(app()).updateNotificationcount(1);
        Notifications screen = open().get();

        assertEquals(View.GONE, screen.findViewById(R.id.textView5).getVisibility());
        // Rows come in insertion order, and each row's texts read title, body, then date.
        assertEquals(java.util.Arrays.asList("Title of First", "First", "1 Jan 2026"), texts(row(screen, 0)));
        assertEquals(R.drawable.read, shadowOf(((android.widget.ImageView) row(screen, 0).findViewById(R.id.read))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.unread, shadowOf(((android.widget.ImageView) row(screen, 1).findViewById(R.id.read))
                .getDrawable()).getCreatedFromResId());
        // Two rows with one marked read leave an unread count of 1 on the badge.
        assertEquals("1", badge().getText().toString());
    }

    @Test
    public void badgeIsCappedAt99() {
        // 150 unread rows pass the badge's limit, so its text is 99 rather than 150.
        String[] bodies = new String[150];
        for (int i = 0; i < bodies.length; i++) {
            bodies[i] = "Message " + i;
        }
        store(bodies);

        open();

        assertEquals("99", badge().getText().toString());
    }

    @Test
    public void tapOpensTheMessageAndMarksItRead() {
        store("First", "Second");
        ActivityController<Notifications> controller = open();
        Notifications screen = controller.get();

        // The click starts NotificationmsgBody, and nextStarted returns that intent; the body
        // screen puts the message body in headline and the title in description.
        list(screen).performItemClick(row(screen, 1), 1, 1);
        Intent opened = nextStarted(screen);
        NotificationmsgBody body = Robolectric.buildActivity(NotificationmsgBody.class, opened).setup().get();
        assertEquals("Second", ((TextView) body.findViewById(R.id.headline)).getText().toString());
        assertEquals("Title of Second", ((TextView) body.findViewById(R.id.description)).getText().toString());
        assertEquals("1 Jan 2026", ((TextView) body.findViewById(R.id.date)).getText().toString());

        // The list and badge show the new read state only after this trip through the lifecycle
        // back to resume.
        controller.pause().stop().restart().resume();

        assertEquals(1, new DbHelper(app()).getUnreadCount());
        assertEquals(R.drawable.read, shadowOf(((android.widget.ImageView) row(screen, 1).findViewById(R.id.read))
                .getDrawable()).getCreatedFromResId());
        assertEquals("1", badge().getText().toString());

        list(screen).performItemClick(row(screen, 0), 0, 0);
        Robolectric.buildActivity(NotificationmsgBody.class, nextStarted(screen)).setup();
        controller.pause().stop().restart().resume();
        // Once both rows are read the unread count is 0, and the badge is hidden instead of
        // showing 0.
        assertEquals(View.GONE, badge().getVisibility());
    }

    /**
     * Checking one row starts the action mode; selectAll then checks every row.
     */
    private static ActionMode selectAll(Notifications screen) {
        ListView list = list(screen);
        list.setItemChecked(0, true);
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.selectAll, 0);
        return mode;
    }

    @Test
    public void selectAllThenDeleteYesHidesTheRows() {
        store("First", "Second", "Third");
        Notifications screen = open().get();

        ActionMode mode = selectAll(screen);
        assertEquals(3, list(screen).getCheckedItemCount());
        // The mode title is the checked count followed by " Selected".
        assertEquals("3 Selected", mode.getTitle().toString());
        deleteYes(mode);

        assertEquals(0, list(screen).getAdapter().getCount());
        assertEmptyTextShows(screen);
        assertEquals(View.GONE, badge().getVisibility());
        // The deleted row is gone from the list and the badge, but a lookup by title still finds
        // it in the table.
        assertEquals(1, new DbHelper(app()).getNotificatio_DATA1("Title of Third").size());
    }

    @Test
    public void deleteNoKeepsTheRows() {
        store("First", "Second");
        Notifications screen = open().get();

        ActionMode mode = selectAll(screen);
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button nothing is deleted, so both the table and the list still hold
        // two rows.
        idle();

        assertEquals(2, new DbHelper(app()).getNotificatio_DATA().size());
        assertEquals(2, list(screen).getAdapter().getCount());
    }

    @Test
    public void homeMenuOpensNotifications() {
        com.weldavan.tricosys.vipasana.home.MainActivity home =
                com.weldavan.tricosys.vipasana.Screens.start(com.weldavan.tricosys.vipasana.home.MainActivity.class);

        // This R belongs to the home screen's package, not com.tricosys.vipassana.R; menu selects
        // the options item with that id.
        menu(home, com.weldavan.tricosys.vipasana.R.id.notification);

        assertEquals(Notifications.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
