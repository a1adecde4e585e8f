/*
 * Plain holder for a notification row: an integer id, a title, a message, a date kept as a string,
 * and an integer type. NotificationDaoImpl binds these fields to SQL columns and rebuilds
 * instances from query rows; on insert, an id of 0 is sent as NULL.
 */
package app.storage;

public class Notification2 {
    private int id;

    private String title;

    private String message;

    private String date;

    private int notificationType;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
