// Stand-in for Firebase Realtime Database (firebase-database is not served; there is no Firebase
// backend here): an in-memory JSON tree in this process. Writes replace nodes copy-on-write, and
// the listeners registered on a path are called on the main looper when its value changes, as the
// real client does. setServerUrls is the hook with which the start and the tests put the
// server addresses (this machine) under the root keys that the splash screen reads.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * No security rules exist, so onCancelled is never called; the real client calls it when a read is
 * denied.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static int pushCounter;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public static void setServerUrls(String baseUrl, String assetUrl, String socketUrl, String userPanelUrl) {
        DatabaseReference ref = INSTANCE.getReference();
        ref.child("base_url").setValue(baseUrl);
        ref.child("base_url_asset").setValue(assetUrl);
        ref.child("socket_url").setValue(socketUrl);
        ref.child("user_panel_url").setValue(userPanelUrl);
    }

    static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) key[i] = PUSH_CHARS.charAt((int) (now % 64));
        // The last twelve characters come from a per-millisecond counter; the real client uses
        // random characters, incremented within one millisecond.
        for (int i = 19, c = pushCounter; i >= 8; i--, c /= 64) key[i] = PUSH_CHARS.charAt(c % 64);
        return new String(key);
    }

    static List<String> segments(String path) {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
        return segs;
    }

    static Object valueAt(Object node, String path) {
        for (String seg : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(seg);
        }
        return node;
    }

    synchronized Object read(String path) {
        return valueAt(root, path);
    }

    /**
     * Writes apply at once and setValue's Task is already complete; the real client completes it
     * only after the server acknowledges the write.
     */
    synchronized void write(String path, Object value) {
        Object before = root;
        root = setIn(root, segments(path), 0, CustomClassMapper.serialize(value));
        for (Registration r : registrations) {
            if (r.path.startsWith(path) || path.startsWith(r.path)) notifyChange(r, valueAt(before, r.path), valueAt(root, r.path));
        }
    }

    private static Object setIn(Object node, List<String> segs, int i, Object value) {
        if (i == segs.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = setIn(copy.get(segs.get(i)), segs, i + 1, value);
        if (child == null) copy.remove(segs.get(i));
        else copy.put(segs.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    synchronized void addListener(String path, ValueEventListener value, ChildEventListener child, boolean once) {
        Registration r = new Registration(path, value, child);
        if (!once) registrations.add(r);
        Object current = read(path);
        if (value != null) {
            post(r, once, () -> value.onDataChange(snapshot(path, current)));
        } else {
            notifyChange(r, null, current);
        }
    }

    /**
     * Drops the listener from every path, not only from the query it was called on as the real
     * client does.
     */
    synchronized void removeListener(Object listener) {
        registrations.removeIf(r -> r.value == listener || r.child == listener);
    }

    private void notifyChange(Registration r, Object before, Object after) {
        if (Objects.equals(before, after)) return;
        if (r.value != null) {
            post(r, false, () -> r.value.onDataChange(snapshot(r.path, after)));
            return;
        }
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : new TreeMap<>();
        TreeMap<String, Object> now = after instanceof Map ? (TreeMap<String, Object>) after : new TreeMap<>();
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot s = snapshot(r.path + "/" + e.getKey(), e.getValue());
                post(r, false, () -> r.child.onChildRemoved(s));
            }
        }
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot s = snapshot(r.path + "/" + e.getKey(), e.getValue());
            String previous = now.lowerKey(e.getKey());
            if (!old.containsKey(e.getKey())) post(r, false, () -> r.child.onChildAdded(s, previous));
            else if (!Objects.equals(old.get(e.getKey()), e.getValue())) post(r, false, () -> r.child.onChildChanged(s, previous));
        }
    }

    private DataSnapshot snapshot(String path, Object value) {
        return new DataSnapshot(new DatabaseReference(this, path), value);
    }

    private void post(Registration r, boolean once, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean live;
            synchronized (this) {
                live = once || registrations.contains(r);
            }
            if (live) call.run();
        });
    }

    private static final class Registration {
        final String path;
        final ValueEventListener value;
        final ChildEventListener child;

        Registration(String path, ValueEventListener value, ChildEventListener child) {
            this.path = path;
            this.value = value;
            this.child = child;
        }
    }
}
