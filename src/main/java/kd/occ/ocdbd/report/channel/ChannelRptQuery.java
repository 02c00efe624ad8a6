package kd.occ.ocdbd.report.channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.entity.report.ReportQueryParam;
import kd.occ.ocdbd.business.handle.ChannelHandler;
import kd.occ.ocdbd.report.base.OcdbdReportListDataPlugin;

public class ChannelRptQuery extends OcdbdReportListDataPlugin {

    @Override
    @SuppressWarnings("unchecked")
    public void query(DataSetBuilder dataSetBuilder, ReportQueryParam param) {
        Map<Long, Long> org2PatternSubordinateOrg = (Map<Long, Long>) param.getCustomParam().get("org2patternsubordinateorg");
        List<Object[]> results = ChannelHandler.queryChannelRpt(param.getFilter(), org2PatternSubordinateOrg);
        for (Object[] result : results) {
            dataSetBuilder.append(result);
        }
    }

    @Override
    public List<Field> getFieldList() {
        List<Field> fieldList = new ArrayList<>(6);
        fieldList.add(new Field("fchannelid", DataType.LongType));
        fieldList.add(new Field("saleorg", DataType.LongType));
        fieldList.add(new Field("org", DataType.LongType));
        fieldList.add(new Field("saledept", DataType.LongType));
        fieldList.add(new Field("salesman", DataType.LongType));
        fieldList.add(new Field("channeltype", DataType.LongType));
        return fieldList;
    }
}
