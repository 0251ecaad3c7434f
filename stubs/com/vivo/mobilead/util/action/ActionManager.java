// Plain stand-in for the vivo ad SDK's ActionManager: routes actions to the listener registered for a request id.
package com.vivo.mobilead.util.action;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActionManager {

    private static final ActionManager INSTANCE = new ActionManager();
    private final Map<String, WeakReference<ActionListener>> listeners = new HashMap<>();

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String requestId, ActionListener listener) {
        listeners.put(requestId, new WeakReference<>(listener));
    }

    public void dispatch(String requestId, Action action) {
        WeakReference<ActionListener> ref;
        synchronized (this) {
            ref = listeners.get(requestId);
        }
        ActionListener listener = ref == null ? null : ref.get();
        if (listener != null) {
            listener.onAction(action);
        }
    }
}
