package com.ur.util.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host GUI's event service: listeners are registered by owner and type, and the
 * GUI hands out those of a type to notify.
 */
public final class EventNotificationService {

    private static final Map<List<Object>, Object> LISTENERS = new LinkedHashMap<>();

    private EventNotificationService() {
    }

    public static synchronized <T> void register(Object owner, Class<T> type, T listener) {
        LISTENERS.put(List.of(owner, type), listener);
    }

    public static synchronized void unregister(Object owner, Class<?> type) {
        LISTENERS.remove(List.of(owner, type));
    }

    /**
     * A copy, so that a listener may unregister itself while it is notified.
     */
    public static synchronized <T> List<T> listeners(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<List<Object>, Object> entry : LISTENERS.entrySet()) {
            if (entry.getKey().get(1) == type) {
                found.add(type.cast(entry.getValue()));
            }
        }
        return found;
    }
}
