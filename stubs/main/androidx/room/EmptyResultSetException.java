package androidx.room;

/**
 * Small working replacement for room-rxjava2's EmptyResultSetException: the error a generated
 * Single query raises when it finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
