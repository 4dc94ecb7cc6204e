/*
 * Robolectric tests of DbHelper's notification table: rows are saved through store and their ids
 * looked up by title. They check that marking one row read changes only its flag and the unread
 * count, and that a delete hides rows without removing them.
 */
package database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.weldavan.tricosys.vipasana.Screens.app;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private final DbHelper db = new DbHelper(app());

    private void store(String... titles) {
        for (String title : titles) {
            // The trailing 0, 0 give rows that count as unread, as the count of 3 in the first
            // test shows.
            db.saveNotification_DATA(new DataModel("Body of " + title, title, "1 Jan 2026", 0, 0));
        }
    }

    private int idOf(String title) {
        // Takes the first match, so titles must be unique within a test; an unknown title throws
        // at get(0).
        return db.getNotificatio_DATA1(title).get(0).getId_notification();
    }

    @Test
    public void markReadByIdChangesOnlyThatRowAndTheUnreadCount() {
        store("A", "B", "C");
        assertEquals(3, db.getUnreadCount());

        db.updateNotificationcount(idOf("B"));

        assertEquals(2, db.getUnreadCount());
        assertEquals(1, db.getNotificatio_DATA1("B").get(0).getM_isRead());
        assertEquals(0, db.getNotificatio_DATA1("A").get(0).getM_isRead());
        assertEquals("A", db.getNotificatio_DATA1("A").get(0).getNotification_msgtitle());
        assertEquals("Body of A", db.getNotificatio_DATA1("A").get(0).getNotification_msgbody());
    }

    @Test
    public void deleteIsSoftAndTheListAndCountLeaveDeletedRowsOut() {
        store("A", "B", "C");
        ArrayList<DataModel> chosen = new ArrayList<>(Arrays.asList(
                db.getNotificatio_DATA1("A").get(0), db.getNotificatio_DATA1("C").get(0),
                new DataModel(999, "no such row", "")));

        // The id 999 matches no row, so only A and C change and the method returns 2.
        assertEquals(2, db.deleteMessages(chosen));

        assertEquals(1, db.getNotificatio_DATA().size());
        assertEquals(idOf("B"), db.getNotificatio_DATA().get(0).getId_notification());
        assertEquals(1, db.getUnreadCount());
        // Lookup by title still finds A after the delete, so the delete only hides the row from
        // the list and the count.
        assertEquals(1, db.getNotificatio_DATA1("A").size());
    }
}
