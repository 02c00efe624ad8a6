/*
 * Fills a report dataset with per-channel link statistics. query takes the channels chosen in the
 * filter's channelscope field, gets one Object[] per row from ChannelHandler.queryChannelLinkRpt
 * and appends each row to the builder. getFieldList declares the columns those rows are read
 * against: a long channel id followed by nine integer counts.
 */
package kd.occ.ocdbd.report.channel;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.util.CollectionUtils;
import kd.occ.ocdbd.business.handle.ChannelHandler;
import kd.occ.ocdbd.report.base.OcdbdReportListDataPlugin;

public class ChannelLinkRptQuery extends OcdbdReportListDataPlugin {

    @Override
    public void query(DataSetBuilder dataSetBuilder, ReportQueryParam param) {
        FilterInfo filterInfo = param.getFilter();
        DynamicObjectCollection channelCol = filterInfo.getDynamicObjectCollection("channelscope");
        // With no channels selected, the handler is not called and the report has no rows.
        if (!CollectionUtils.isEmpty(channelCol)) {
            List<Object[]> results = ChannelHandler.queryChannelLinkRpt(channelCol);
            for (Object[] result : results) {
                // Each array is appended as is, so its values must follow the order and types in
                // getFieldList.
                dataSetBuilder.append(result);
            }
        }
    }

    @Override
    public List<Field> getFieldList() {
        List<Field> fieldList = new ArrayList<>(8);
        // The order of columns here sets the position of each value in an appended row, so index 0
        // is the channel id.
        fieldList.add(new Field("fchannelid", DataType.LongType));
        fieldList.add(new Field("channelauthorizecount", DataType.IntegerType));
        fieldList.add(new Field("channelauthorizemisscount", DataType.IntegerType));
        fieldList.add(new Field("bizpartnerusercount", DataType.IntegerType));
        fieldList.add(new Field("channeladdresscount", DataType.IntegerType));
        fieldList.add(new Field("channelreceiptcount", DataType.IntegerType));
        fieldList.add(new Field("cansaleitemcount", DataType.IntegerType));
        fieldList.add(new Field("childchannelcount", DataType.IntegerType));
        fieldList.add(new Field("cusercount", DataType.IntegerType));
        fieldList.add(new Field("warehousecount", DataType.IntegerType));
        return fieldList;
    }
}
