/*
 * Lists the stored notifications, lets the user select rows for deletion, opens a tapped row in
 * NotificationmsgBody, and shows the unread count as a badge on a menu item. Its list view,
 * adapter, row list, DbHelper, badge view and active flag are static, so FirebaseDataReceiver can
 * refresh the screen when a message arrives while it is visible. The static views and dbHelper are
 * assigned in onCreate and onCreateOptionsMenu, so setupBadge and notifyDataSetChanged1 only work
 * after those have run. Each onResume reloads the rows from the database and installs a fresh
 * adapter.
 */
package valralio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tricosys.vipassana.R;

import database.DataModel;
import database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class Notifications extends AppCompatActivity {
    /**
     * onCreate, onResume and FirebaseDataReceiver each replace this with a new instance; the
     * static methods work on whichever was set last.
     */
    public static NotificationListAdapter notificationListAdapter;
    private int count_selection;
    public static String title, datamessage, datetime;
    private ArrayAdapter adapter;
    private ArrayList<DataModel> selecteditems = null;
    /**
     * Rows in adapter order. The selection and click listeners look rows up here by position, so
     * this list must match what the list view shows.
     */
    public static ArrayList<DataModel> datamodel;
    ActionBar actionBar;
    ArrayList<DataModel> myList;
    private int contentDeleted;
    /**
     * Rows checked in the current action mode. It is created in onCreateActionMode and handed to
     * deleteMessages.
     */
    private ArrayList<DataModel> list_selected;
    private List<DataModel> alertList = new ArrayList<DataModel>();
    public static DbHelper dbHelper;
    private List<String> selItemList;
    private List<String> notificationtitleString = new ArrayList<String>();
    Context context;

    /**
     * True only between onStart and onStop; FirebaseDataReceiver checks it before touching the
     * static views.
     */
    static boolean active = false;
    List<DataModel> title1;
    public static ListView list;
    static View actionView;
    static TextView textnotificationItemCount;
    public static TextView t1;

    public static int unreadCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content; requesting them
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        Toolbar toolbar = (Toolbar) findViewById(R.id.messages);
        toolbar.setTitle(getResources().getString(R.string.notificationtitle));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initControls();

        list = (ListView) findViewById(android.support.design.R.id.list_item);
        t1 = (TextView) findViewById(R.id.textView5);
        dbHelper = new DbHelper(Notifications.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            title = extras.getString("title");
            datamessage = extras.getString("message");
            datetime = extras.getString("date_time");

        }
        datamodel = dbHelper.getNotificatio_DATA();
        notificationListAdapter = new NotificationListAdapter(Notifications.this, R.layout.notification_items, datamodel);

        // With no rows, the empty-state text replaces the list.
        if (datamodel.size() == 0 ){
            t1.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);

        }
        else {
            t1.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
        list.setAdapter(notificationListAdapter);
        // Long-pressing a row starts an action mode with the delete menu; each check or uncheck
        // then calls onItemCheckedStateChanged.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        list.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {


                    case R.id.delete:


                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                                Notifications.this);
                        builderSingle
                                .setMessage(Html
                                        .fromHtml("<font color= '#000'>Do you  want to delete selected records?</font>"));
                        builderSingle.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                        builderSingle.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Deletion uses the DataModel objects collected while rows
                                        // were checked. mode.finish ends the action mode, which
                                        // resets count_selection. notifyDataSetChanged1 then
                                        // reloads rows from the database, and setupBadge recounts
                                        // unread rows, since deleting unread rows lowers the
                                        // badge.
                                        dbHelper.deleteMessages(list_selected);
                                        mode.finish();
                                        notificationListAdapter.notifyDataSetChanged();

                                        notifyDataSetChanged1();
                                        setupBadge();

                                    }
                                });

                        // create alert dialog

                        AlertDialog alertDialog = builderSingle.create();
                        alertDialog.setIcon(R.drawable.weldavan);
                        alertDialog.setTitle(
                                Html.fromHtml("<font color= '#000'>Confirmation</font>"));
                        alertDialog.show();

                        return true;

                    case R.id.selectAll:

                        // Select-all clears the adapter's selection first, so each toggleSelection
                        // below turns its row on rather than flipping it. With three rows the
                        // title ends as "3 Selected", replacing the running count shown by
                        // onItemCheckedStateChanged.
                        int count = datamodel.size();
                        notificationListAdapter.removeSelection();
                        for (int i = 0; i < count; i++) {

                            list.setItemChecked(i, true);
                            notificationListAdapter.toggleSelection(i);

                        }
                        mode.setTitle(count + " Selected");
                        return true;

                    default:

                        return false;
                }

            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Resets the running count so the next action mode starts from zero.
                count_selection = 0;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_delete_notification, menu);
                // Fresh lists for each action mode, so rows picked in an earlier mode are not
                // deleted now.
                selecteditems = new ArrayList<DataModel>();
                list_selected = new ArrayList<DataModel>();
                return true;
            }


            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                if (checked) {
                    count_selection++;
                    // Positions index datamodel, so the row object added or removed is the one
                    // shown at that position. Removal drops the first entry equal to it.
                    list_selected.add(datamodel.get(position));
                } else {
                    count_selection--;
                    list_selected.remove(datamodel.get(position));
                }
                // The title is the running count: checking two rows and then unchecking one shows
                // "1".
                mode.setTitle("" + count_selection);

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The keys "messages", "titles", "date_times" and "ids" are the ones
                // NotificationmsgBody reads. A null field arrives as "null".
                Intent msg = new Intent(Notifications.this, NotificationmsgBody.class);

                msg.putExtra("messages", "" + datamodel.get(position).getNotification_msgbody());
                msg.putExtra("titles", "" + datamodel.get(position).getNotification_msgtitle());
                msg.putExtra("date_times", "" + datamodel.get(position).getDatetime());
                msg.putExtra("ids", datamodel.get(position).getId_notification());
                startActivity(msg);

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The badge is a TextView inside the menu item's custom action view. setupBadge needs it,
        // so the badge can only be set once the menu exists.
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        actionView = MenuItemCompat.getActionView(menuItem);
        textnotificationItemCount = (TextView) actionView.findViewById(R.id.notification_badge1);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A custom action view takes clicks itself, so they are forwarded to keep the menu
                // item's handling in one place.
                onOptionsItemSelected(menuItem);
            }

        });
        return true;
    }

    private void setNotificationData(Bundle bundle) {

        if (null == bundle) {
            return;
        }
        StringBuilder buffer = new StringBuilder("");
        buffer.append("Message Details:");
        buffer.append("\n").append("\n");
        if (bundle.containsKey("title")) {
            buffer.append("Title: ");
            buffer.append(bundle.get("title"));
        }
        buffer.append("\n");
        if (bundle.containsKey("message")) {
            buffer.append("Message: ").append(bundle.get("message"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows marked read in NotificationmsgBody or saved
        // while the screen was hidden, so the read icons and the list are current on return. On
        // first launch this runs right after onCreate, which loaded the same rows.
        datamodel = dbHelper.getNotificatio_DATA();
        notificationListAdapter = new NotificationListAdapter(Notifications.this, R.layout.notification_items, datamodel);
        if (datamodel.size() == 0){
            t1.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
        else {
            t1.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);

        }
        list.setAdapter(notificationListAdapter);
    }


    @Override
    public void onRestart() {
        super.onRestart();

        // Replaces the static dbHelper with one built on the application context; setupBadge and
        // the refresh from FirebaseDataReceiver then use it.
        dbHelper = new DbHelper(getApplicationContext());


        // textnotificationItemCount is assigned in onCreateOptionsMenu. setupBadge recounts the
        // unread rows, caps the count at 99 and hides the badge at 0.
        setupBadge();


        // This acts on the adapter from before the stop. onResume, which follows onRestart, then
        // replaces it with a freshly loaded one.
        notificationListAdapter.notifyDataSetChanged();

    }

    private void initControls() {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_notification) {
            // Consumed here, so the click does nothing further.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static void setupBadge() {

        // Because this method is static, it uses the static dbHelper and badge view. Both must
        // already be assigned, by onCreate and onCreateOptionsMenu.
        unreadCount = dbHelper.getUnreadCount();

        if (unreadCount != 0) {
            textnotificationItemCount.setVisibility(View.VISIBLE);
            textnotificationItemCount.setText(String.valueOf(Math.min(unreadCount, 99)));

        } else if (unreadCount == 0) {
            textnotificationItemCount.setVisibility(View.GONE);

        }

    }

    /**
     * Does nothing until an adapter exists. updateNotification must run before clear(): it points
     * datamodel at a new list, while clear() empties the adapter's own list. With clear() first,
     * that could be the same list as datamodel, and addAll would add nothing. As in onCreate, the
     * empty-state text replaces the list when no rows are left.
     */
    public static void notifyDataSetChanged1() {
        if (notificationListAdapter != null) {
            updateNotification();
            notificationListAdapter.clear();
            notificationListAdapter.addAll(datamodel);
            notificationListAdapter.notifyDataSetChanged();
            t1.setVisibility(datamodel.size() == 0 ? View.VISIBLE : View.GONE);
            list.setVisibility(datamodel.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static void updateNotification() {
        // Only the static reference changes. An adapter keeps the list it was built with until
        // notifyDataSetChanged1 copies the new rows in.
        datamodel = dbHelper.getNotificatio_DATA();
    }


    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

}
