// Small replacement for Room's EmptyResultSetException (androidx.room.EmptyResultSetException, from
// androidx.room:room-rxjava2, which no registry here serves), written from the project's callers:
// the error a Room Single query raises when its query returns no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
