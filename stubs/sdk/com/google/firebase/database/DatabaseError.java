// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served).
package com.google.firebase.database;

/**
 * Unlike the real class, there is no getCode.
 */
public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e.getMessage());
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
