/*
 * Process-wide publish/subscribe hub. Observers register per NotificationID, and postNotification
 * wraps poster, id and info in a Notification that it delivers on the main thread to the observers
 * registered for that id. The singleton keeps one MyObservable per id, created on the first
 * addObserver and never removed; each holds an ordered, duplicate-free observer list. Posting to
 * an id that has never had an observer does nothing.
 */
package et.android.library.helper.Notification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationCenter {

    /**
     * The map itself is accessed without locking; only each MyObservable's list is synchronized.
     */
    HashMap<NotificationID,MyObservable> observables = new HashMap<>();
    private static NotificationCenter instance;

    private NotificationCenter(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NotificationCenter singelton(){
        if(instance == null){
            instance = new NotificationCenter();
        }
        return instance;
    }

    public void addObserver(NotificationID id,Notifiable observer){

        MyObservable observable = observables.get(id);
        // Created on demand; entries stay in the map even after their last observer has been
        // removed.
        if(observable == null){
            observable = new MyObservable();
            observables.put(id,observable);
        }

        observable.addObserver(observer);
    }

    public void removeObserver(NotificationID id,Notifiable observer){

        MyObservable observable = observables.get(id);
        if(observable != null)
            observable.deleteObserver(observer);
    }

    /**
     * Removes the observer from every id's list in one pass.
     */
    public void removeObserver(Notifiable observer){

        for (MyObservable observable: observables.values()) {
            if(observable != null){
                observable.deleteObserver(observer);
            }
        }
    }

    public void postNotification(final Object notificationPoster, final NotificationID id, final Object notificationInfo){

        // The lookup happens on the calling thread at post time: if no observable exists yet, the
        // notification is dropped, even if an observer registers before the main thread would have
        // run.
        final MyObservable observable = observables.get(id);
        if(observable != null){
            // Delivery is always deferred to the main looper, even when called from the main
            // thread, so onNotification runs after the current call returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    observable.notifyObservers(new Notification(notificationPoster,id,notificationInfo));
                }
            });
        }
    }

    public enum NotificationID{
        BLOG_LIKE_ADDED,
        IMAGE_LIKE_ADDED,
        BLOG_REMOVED,
        REMOVE_ITEM,
        CLEAR_CHAT,
        CLICK_LIKE,
        EDIT_SCENE,
        REPORT_USER,
        REFRESH_LISTING,
        SAY_HI_ADDED_NEW_MSG,
        Close_Chat,
        CLOSE_MESSAGE_POPUP,
        SUMMARY_CLICK,
        JOINED_DATING,
        BEFORE_JOIN_DATING_ALERT_SHOWN,
        BEFORE_JOIN_DATING_ALERT_CLOSE,
        REFRESH_CHAT_LISTING,
        WEBVIEW_REDIRECT_URL,
        REMOVE_SAY_HI_CHAT_BLUR
    }

    public interface Notifiable {
        public abstract void onNotification(Notification notification);
    }

    /**
     * A non-static inner class, so each Notification holds a reference to the NotificationCenter
     * that created it.
     */
    public class Notification {
        private Object poster;
        private Object info;
        private NotificationID id;

        public Notification(Object poster, NotificationID id, Object info) {
            this.poster = poster;
            this.info = info;
            this.id = id;
        }

        public Object getPoster() {
            return poster;
        }

        public Object getInfo() {
            return info;
        }

        public NotificationID getId() {
            return id;
        }
    }

    /**
     * Works like java.util.Observable but has no changed flag, so every notifyObservers call
     * delivers.
     */
    protected class MyObservable {

        List<Notifiable> observers = new ArrayList<Notifiable>();

        public MyObservable() {
        }

        public void addObserver(Notifiable observer) {
            // Null is rejected before locking; the contains check keeps at most one entry per
            // observer, compared with equals.
            if (observer == null) {
                throw new NullPointerException("observer == null");
            }
            synchronized (this) {
                if (!observers.contains(observer))
                    observers.add(observer);
            }
        }

        /**
         * Read without the lock, so under concurrent changes the count may be stale.
         */
        public int countObservers() {
            return observers.size();
        }

        public synchronized void deleteObserver(Notifiable observer) {
            observers.remove(observer);
        }

        public synchronized void deleteObservers() {
            observers.clear();
        }

        public void notifyObservers(Notification notification) {
            /*
             * Copy the observers while holding the lock, then notify them
             * outside of it.
             */

            Notifiable[] arrayOfObservers;

            synchronized (this) {
                arrayOfObservers = new Notifiable[observers.size()];
                observers.toArray(arrayOfObservers);
            }
            // Callbacks run outside the lock on the snapshot, so an observer may remove itself or
            // others during onNotification; observers removed this way still receive the current
            // notification.
            for (Notifiable ob : arrayOfObservers) {
                ob.onNotification(notification);
            }
        }
    }
}
