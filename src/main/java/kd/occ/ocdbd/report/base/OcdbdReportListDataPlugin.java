/*
 * Template for report data plug-ins: query creates a builder with the subclass's columns, lets the
 * subclass append rows, then builds the data set. The selected object argument is ignored.
 */
package kd.occ.ocdbd.report.base;

import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.Field;
import kd.bos.entity.report.AbstractReportListDataPlugin;
import kd.bos.entity.report.ReportQueryParam;

public abstract class OcdbdReportListDataPlugin extends AbstractReportListDataPlugin {

    @Override
    public DataSet query(ReportQueryParam queryParam, Object selectedObj) {
        DataSetBuilder dataSetBuilder = new DataSetBuilder(getFieldList());
        // Rows appended by the subclass must list values in the same order as getFieldList.
        query(dataSetBuilder, queryParam);
        return dataSetBuilder.build();
    }

    public abstract void query(DataSetBuilder dataSetBuilder, ReportQueryParam param);

    public abstract List<Field> getFieldList();
}
