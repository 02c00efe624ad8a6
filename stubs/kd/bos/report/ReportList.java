// Cosmic platform stand-in.
package kd.bos.report;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.events.*;

public class ReportList {
    private final List<HyperLinkClickListener> listeners = new ArrayList<>();
    public List<DynamicObject> rows;
    public int[] selectedRows = {};

    public void addHyperClickListener(HyperLinkClickListener listener) { listeners.add(listener); }
    public DynamicObject getRowData(int rowIndex) { return rows.get(rowIndex); }
    public int[] getSelectedRows() { return selectedRows; }

    public void clickHyperLink(int rowIndex, String fieldName) {
        HyperLinkClickEvent e = new HyperLinkClickEvent(fieldName, rows.get(rowIndex));
        listeners.forEach(listener -> listener.hyperLinkClick(e));
    }
}
