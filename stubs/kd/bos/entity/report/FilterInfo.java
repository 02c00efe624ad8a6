// Cosmic platform stand-in.
package kd.bos.entity.report;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;

public class FilterInfo {
    private final IDataModel model;

    public FilterInfo(IDataModel model) { this.model = model; }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        return (DynamicObjectCollection) model.getValue(key);
    }
}
