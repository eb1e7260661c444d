/*
 * Tells every registered listener that the login state has changed, through one shared instance
 * created when first requested. The notification carries no data, so each listener must read the
 * current login state itself.
 */
package com.elvaren.community.manager;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    private static LoginManager instance;

    private List<LoginChangeListener> LoginChangeListeners = new ArrayList<>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void addLoginChangeListener(LoginChangeListener listener) {
        // A listener registered twice is moved to the end, so it receives one notification per
        // sendChange call.
        if (LoginChangeListeners.contains(listener)) {
            LoginChangeListeners.remove(listener);
        }
        LoginChangeListeners.add(listener);
    }

    public void removeLoginChangeListener(LoginChangeListener listener) {
        LoginChangeListeners.remove(listener);
    }

    public void sendChange() {
        for (LoginChangeListener c : LoginChangeListeners) {
            // Listeners run in registration order on the calling thread, and null entries are
            // skipped.
            if (c != null) {
                c.change();
            }
        }
    }

    public interface LoginChangeListener {
        void change();
    }


}
