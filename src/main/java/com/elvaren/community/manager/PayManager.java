/*
 * Tells every registered listener that a payment event happened, through one shared instance
 * created on first use. No payment details are passed, so listeners must look up the result
 * themselves after change is called.
 */
package com.elvaren.community.manager;

import java.util.ArrayList;
import java.util.List;

public class PayManager {

    private static PayManager instance;

    private List<PayChangeListener> PayChangeListeners = new ArrayList<>();

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void addPayChangeListener(PayChangeListener listener) {
        // Adding a listener that is already present moves it to the end of the list, so it is
        // never stored twice.
        if (PayChangeListeners.contains(listener)) {
            PayChangeListeners.remove(listener);
        }
        PayChangeListeners.add(listener);
    }

    public void removePayChangeListener(PayChangeListener listener) {
        PayChangeListeners.remove(listener);
    }

    public void sendChange() {
        for (PayChangeListener c : PayChangeListeners) {
            // Null listeners are skipped, and the rest are called in the order they were added.
            if (c != null) {
                c.change();
            }
        }
    }

    public interface PayChangeListener {
        void change();
    }


}
