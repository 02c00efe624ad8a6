// Cosmic platform stand-in: a report form's view and model; the constructor opens it.
package kd.bos.form;

import java.util.*;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.report.*;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.report.ReportList;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Here the view is a class that is also its own model and records shown forms and tips in lists;
 * the platform's IFormView is an interface that displays them.
 */
public class IFormView extends IDataModel {
    public final List<FormShowParameter> shownForms = new ArrayList<>();
    public final List<String> tips = new ArrayList<>();
    private final FormShowParameter formShowParameter;
    private final AbstractReportListDataPlugin dataPlugin;
    private final Map<String, String> pageCache = new HashMap<>();
    private final Map<String, Object> controls = new HashMap<>();

    public IFormView(FormShowParameter formShowParameter, AbstractReportFormPlugin plugin,
                     AbstractReportListDataPlugin dataPlugin, String... field2Entities) {
        this.formShowParameter = formShowParameter;
        this.plugin = plugin;
        this.dataPlugin = dataPlugin;
        for (int i = 0; i < field2Entities.length; i += 2) {
            fieldEntities.put(field2Entities[i], field2Entities[i + 1]);
        }
        plugin.setView(this);
        EventObject e = new EventObject(this);
        plugin.registerListener(e);
        plugin.afterCreateNewData(e);
    }

    public List<DynamicObject> query() {
        ReportQueryParam queryParam = new ReportQueryParam(this);
        if (!plugin.verifyQuery(queryParam)) {
            return null;
        }
        plugin.beforeQuery(queryParam);
        DataSet dataSet = dataPlugin.query(queryParam, null);
        List<DynamicObject> rows = new ArrayList<>();
        for (Object[] values : dataSet) {
            DynamicObject row = new DynamicObject();
            for (int i = 0; i < values.length; i++) {
                String name = dataSet.fields.get(i).getName();
                row.set(name, fieldEntities.containsKey(name) ? BusinessDataServiceHelper.loadSingle(values[i], fieldEntities.get(name)) : values[i]);
            }
            rows.add(row);
        }
        this.<ReportList>getControl("reportlistap").rows = rows;
        return rows;
    }

    public DynamicObject[] showF7(String key) {
        ListShowParameter parameter = ShowFormHelper.createShowListForm(fieldEntities.get(key), true, 0, true);
        this.<BasedataEdit>getControl(key).fireBeforeF7Select(new BeforeF7SelectEvent(() -> key, parameter));
        showForm(parameter);
        return BusinessDataServiceHelper.load(fieldEntities.get(key), "id", parameter.getListFilterParameter().getQFilters().toArray(new QFilter[0]));
    }

    public void invokeOperation(String operateKey) {
        plugin.beforeDoOperation(new BeforeDoOperationEventArgs(new AbstractOperate(operateKey)));
    }

    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return (T) controls.computeIfAbsent(key, k -> "reportlistap".equals(k) ? new ReportList() : new BasedataEdit());
    }

    /**
     * Only records the parameter; no form is opened.
     */
    public void showForm(FormShowParameter parameter) { shownForms.add(parameter); }
    public void showTipNotification(String tip) { tips.add(tip); }
    public FormShowParameter getFormShowParameter() { return formShowParameter; }
    public IDataModel getModel() { return this; }
    public Map<String, String> getPageCache() { return pageCache; }
}
