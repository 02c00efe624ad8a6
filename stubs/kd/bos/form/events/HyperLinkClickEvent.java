// Cosmic platform stand-in.
package kd.bos.form.events;

import kd.bos.dataentity.entity.DynamicObject;

public class HyperLinkClickEvent {
    private final String fieldName;
    private final DynamicObject rowData;

    public HyperLinkClickEvent(String fieldName, DynamicObject rowData) {
        this.fieldName = fieldName;
        this.rowData = rowData;
    }

    public String getFieldName() { return fieldName; }
    public DynamicObject getRowData() { return rowData; }
}
