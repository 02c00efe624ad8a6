// Cosmic platform stand-in.
package kd.bos.dataentity.entity;

import java.util.*;
import java.util.stream.Collectors;

public class DynamicObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String key) { return values.get(key); }
    public void set(String key, Object value) { values.put(key, value); }
    public Object getPkValue() { return get("id"); }
    public String getString(String key) { return (String) get(key); }
    public int getInt(String key) { return ((Number) get(key)).intValue(); }
    public DynamicObject getDynamicObject(String key) { return (DynamicObject) get(key); }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        return (DynamicObjectCollection) values.computeIfAbsent(key, k -> new DynamicObjectCollection());
    }

    @Override
    public String toString() {
        return values.values().stream().map(v -> String.valueOf(v instanceof DynamicObject ? ((DynamicObject) v).getPkValue() : v))
                .collect(Collectors.joining("|"));
    }
}
