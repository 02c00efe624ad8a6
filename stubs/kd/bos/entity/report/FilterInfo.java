// Cosmic platform stand-in: the filter values that the form's model holds.
package kd.bos.entity.report;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class FilterInfo {
    protected final Map<String, Object> values = new HashMap<>();

    public DynamicObjectCollection getDynamicObjectCollection(String key) { return (DynamicObjectCollection) values.get(key); }
}
