/*
 * Mutable row model for a vehicle check, holding a display message and a pass/fail flag. It is
 * filled through the setters or the two-argument constructor, and status defaults to false.
 */
package app.vehicle.check.model;

public class CheckItem {
    public String message;
    public boolean status;

    public CheckItem() {
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public CheckItem(boolean status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
