/*
 * Passes a payment string and an attention flag to every registered listener through one shared
 * instance, created on the first getInstance call. Listeners register, receive sendChange calls in
 * registration order and unregister themselves; the values are handed on unchanged.
 */
package com.elvaren.community.manager;

import java.util.ArrayList;
import java.util.List;

public class CareManager {

    private static CareManager instance;

    private List<CareChangeListener> careChangeListeners = new ArrayList<>();

    public static CareManager getInstance() {
        if (instance == null) {
            instance = new CareManager();
        }
        return instance;
    }

    public void addCareChangeListener(CareChangeListener listener) {
        // Registering a listener a second time moves it to the end of the list rather than adding
        // a copy.
        if (careChangeListeners.contains(listener)) {
            careChangeListeners.remove(listener);
        }
        careChangeListeners.add(listener);
    }

    public void removeCareChangeListener(CareChangeListener listener) {
        careChangeListeners.remove(listener);
    }

    public void sendChange(String isPay, int isAttention) {
        for (CareChangeListener c : careChangeListeners) {
            // Null listeners are skipped, but the arguments themselves are not checked.
            if (c != null) {
                c.change(isPay, isAttention);
            }
        }
    }

    public interface CareChangeListener {
        void change(String isPay, int isAttention);
    }


}
