// Cosmic platform stand-in.
package kd.bos.report.plugin;

import java.util.*;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.IFormView;
import kd.bos.form.events.BeforeDoOperationEventArgs;

public abstract class AbstractReportFormPlugin {
    private IFormView view;

    public void setView(IFormView view) { this.view = view; }
    public IFormView getView() { return view; }
    public IDataModel getModel() { return view.getModel(); }
    public Map<String, String> getPageCache() { return view.getPageCache(); }
    public void registerListener(EventObject e) { }
    public void afterCreateNewData(EventObject e) { }
    public void propertyChanged(PropertyChangedArgs e) { }
    public void beforeDoOperation(BeforeDoOperationEventArgs e) { }
    public boolean verifyQuery(ReportQueryParam queryParam) { return true; }
    public void beforeQuery(ReportQueryParam queryParam) { }
}
