// Cosmic platform stand-in.
package kd.bos.entity.datamodel;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.FilterInfo;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class IDataModel extends FilterInfo {
    protected AbstractReportFormPlugin plugin;
    protected final Map<String, String> fieldEntities = new HashMap<>();

    public Object getValue(String key) { return values.get(key); }

    public void setValue(String key, Object value) {
        if (value instanceof Collection) {
            DynamicObjectCollection entries = new DynamicObjectCollection();
            for (Object pk : (Collection<?>) value) {
                entries.addNew().set("fbasedataid", BusinessDataServiceHelper.loadSingle(pk, fieldEntities.get(key)));
            }
            value = entries;
        }
        values.put(key, value);
        plugin.propertyChanged(new PropertyChangedArgs(() -> key));
    }
}
