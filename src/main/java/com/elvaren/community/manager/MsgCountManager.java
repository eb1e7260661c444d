/*
 * Tells registered listeners that a message count has changed, through one lazily created shared
 * instance. sendChange passes no count, so each listener has to fetch the new value itself, and
 * listeners should unregister when finished because the list keeps them alive.
 */
package com.elvaren.community.manager;

import java.util.ArrayList;
import java.util.List;

public class MsgCountManager {

    private static MsgCountManager instance;

    private List<MsgCountChangeListener> MsgCountChangeListeners = new ArrayList<>();

    public static MsgCountManager getInstance() {
        if (instance == null) {
            instance = new MsgCountManager();
        }
        return instance;
    }

    public void addMsgCountChangeListener(MsgCountChangeListener listener) {
        // Re-adding a listener moves it to the end instead of storing it twice.
        if (MsgCountChangeListeners.contains(listener)) {
            MsgCountChangeListeners.remove(listener);
        }
        MsgCountChangeListeners.add(listener);
    }

    public void removeMsgCountChangeListener(MsgCountChangeListener listener) {
        MsgCountChangeListeners.remove(listener);
    }

    public void sendChange() {
        // The loop walks the live list, so a listener must not register or unregister itself
        // inside change.
        for (MsgCountChangeListener c : MsgCountChangeListeners) {
            if (c != null) {
                c.change();
            }
        }
    }

    public interface MsgCountChangeListener {
        void change();
    }


}
