// Stand-in for FirebaseUI-database's SnapshotParser (firebaseui is not served).
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DataSnapshot snapshot);
}
