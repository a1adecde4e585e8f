/*
 * Opens one Room database per process, in a file named after the app package, and exposes four
 * abstract accessors that the Room subclass fills with data access objects for the location and
 * notification tables.
 */
package com.galvofen.persistentroomdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.storage.Location3Dao;
import app.storage.LocationDao;
import app.storage.LocationDao2;
import app.storage.NotificationDao;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static final Object instanceLock = new Object();

    /**
     * The application context is used so the stored singleton never holds a shorter-lived context,
     * and the lock makes concurrent first calls build only one instance.
     */
    public static AppDatabase getInstance(Context ctx) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class,
                        ctx.getPackageName() + ".LocationAndNotification.db").build();
            }
            return instance;
        }
    }

    public abstract LocationDao2 getLocationDao();

    public abstract LocationDao getLocation2Dao();

    public abstract Location3Dao getLocation3Dao();

    public abstract NotificationDao getNotificationDao();
}
