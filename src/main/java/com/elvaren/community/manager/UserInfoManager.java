/*
 * Sends user-information changes as a type string and an int value to every registered listener,
 * through one lazily created shared instance. The pair reaches each listener unchanged, so senders
 * and listeners must agree on what each type string means.
 */
package com.elvaren.community.manager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {

    private static UserInfoManager instance;

    private List<UserInfoChangeListener> UserInfoChangeListeners = new ArrayList<>();

    public static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void addUserInfoChangeListener(UserInfoChangeListener listener) {
        // Registering the same listener again moves it to the end, so each listener is called once
        // per change.
        if (UserInfoChangeListeners.contains(listener)) {
            UserInfoChangeListeners.remove(listener);
        }
        UserInfoChangeListeners.add(listener);
    }

    public void removeUserInfoChangeListener(UserInfoChangeListener listener) {
        UserInfoChangeListeners.remove(listener);
    }

    public void sendChange(String type , int value) {
        for (UserInfoChangeListener c : UserInfoChangeListeners) {
            // Null listeners are skipped, but the type is passed on even when it is null.
            if (c != null) {
                c.change(type, value);
            }
        }
    }

    public interface UserInfoChangeListener {
        void change(String type, int value);

    }


}
