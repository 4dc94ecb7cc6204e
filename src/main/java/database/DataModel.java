/*
 * Carries one notification row between DbHelper and its callers: id, title, body, date-time text
 * and read flag. Each constructor fills a different subset of these fields. Fields a constructor
 * skips keep Java defaults, null for strings and 0 for ints.
 */
package database;

import android.content.Context;

public class DataModel {

    Context context;

    int id_notification;

    private String notification_msgbody,notification_msgtitle, datetime;

    private String time;

    private int   m_isRead, m_deleted;


    public DataModel(String notification_msgbody) {
        this.notification_msgbody = notification_msgbody;
    }

    /**
     * Id-first form, which DbHelper fills from SELECT * rows.
     */
    public DataModel(int id_notification,  String notification_msgbody,
                     String notification_msgtitle,String datetime, int m_isRead) {
        this.id_notification=id_notification;

        this.notification_msgbody = notification_msgbody;
        this.datetime = datetime;
        this.notification_msgtitle = notification_msgtitle;
        this.m_isRead=m_isRead;
    }

    /**
     * Takes the same fields as the constructor above, but with the body first and the id fourth.
     * Since the two differ only in argument order, swapped strings still compile.
     */
    public DataModel(String notification_msgbody, String notification_msgtitle, String datetime,int id_notification, int m_isRead) {
        this.notification_msgbody = notification_msgbody;
        this.datetime = datetime;
        this.notification_msgtitle=notification_msgtitle;
        this.m_isRead=m_isRead;
        this.id_notification=id_notification;
    }

    public DataModel( int id_notification, String notification_msgbody, String datetime) {
        this.notification_msgbody = notification_msgbody;
        this.datetime = datetime;
        this.id_notification=id_notification;
    }

    public DataModel( String notification_msgbody, String datetime,int m_isRead) {
        this.notification_msgbody = notification_msgbody;
        this.datetime = datetime;
        this.m_isRead=m_isRead;
    }

    public int getId_notification() {
        return id_notification;
    }

    public String getNotification_msgbody() {
        return notification_msgbody;
    }

    public String getNotification_msgtitle() {
        return notification_msgtitle;
    }

    public String getDatetime() {
        return datetime;
    }
    /**
     * No constructor here assigns time, so this returns null.
     */
    public String getTime() {
        return time;
    }

    public int getM_isRead() {
        return m_isRead;
    }


    /**
     * No constructor assigns m_deleted, so this returns 0 even for rows stored with is_deleted =
     * 1.
     */
    public int getIsDeleted() {
        return m_deleted;
    }


}
