/*
 * Base for report form plug-ins. It listens for hyperlink clicks on the report list reportlistap.
 * After new data is created, it copies each custom show parameter named in the subclass map into
 * the mapped model field. Subclasses supply that map and can attach F7 listeners to base-data
 * controls and read the rows selected in the list.
 */
package kd.occ.ocdbd.report.base;

import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.events.HyperLinkClickListener;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.report.ReportList;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public abstract class OcdbdReportFormPlugin extends AbstractReportFormPlugin implements BeforeF7SelectListener, HyperLinkClickListener {

    /**
     * Keys are custom parameter names of the form show parameter; values are the model field keys
     * that receive them.
     */
    public abstract Map<String, String> initCustomParamKey2QueryControlKeyMap();

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        getView().<ReportList>getControl("reportlistap").addHyperClickListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        initCustomParamKey2QueryControlKeyMap().forEach((customParamKey, queryControlKey) -> {
            Object value = getView().getFormShowParameter().getCustomParam(customParamKey);
            // A missing parameter is skipped, so the field keeps its default.
            if (value != null) {
                getModel().setValue(queryControlKey, value);
            }
        });
    }

    protected void addF7Listener(BeforeF7SelectListener listener, String... keys) {
        for (String key : keys) {
            getView().<BasedataEdit>getControl(key).addBeforeF7SelectListener(listener);
        }
    }

    protected List<DynamicObject> getSelectedRowData() {
        ReportList reportList = getView().getControl("reportlistap");
        // Each selected row index is turned into its row data, in the order getSelectedRows gives.
        return Arrays.stream(reportList.getSelectedRows()).mapToObj(reportList::getRowData).collect(Collectors.toList());
    }
}
