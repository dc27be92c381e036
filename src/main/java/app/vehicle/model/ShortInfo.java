/*
 * Pairs an int id with a title and url, all set by the constructor; the fields are public, so they
 * stay writable.
 */
package app.vehicle.model;

public class ShortInfo {
    public String title;
    public String url;
    public int id;

    public ShortInfo(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
