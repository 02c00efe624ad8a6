// Cosmic platform stand-in: an in-memory store; base-data fields hold their objects.
package kd.bos.servicehelper;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, Map<String, DynamicObject>> STORE = new HashMap<>();

    public static void save(String entityName, DynamicObject obj) {
        table(entityName).put(String.valueOf(obj.getPkValue()), obj);
    }

    public static DynamicObject loadSingle(Object pk, String entityName) {
        return table(entityName).get(String.valueOf(pk));
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        // Ignores selectProperties and tests filters in memory; the platform loads selected fields
        // from the database.
        return table(entityName).values().stream().filter(obj -> filters == null || Arrays.stream(filters).allMatch(filter -> filter.test(obj)))
                .toArray(DynamicObject[]::new);
    }

    private static Map<String, DynamicObject> table(String entityName) {
        return STORE.computeIfAbsent(entityName, k -> new LinkedHashMap<>());
    }
}
