/*
 * Produces one row per channel with the ids of its sales org, pattern org, sales department,
 * salesman and channel type. A row is kept only when it passes every non-empty scope filter of the
 * query. The pattern org is looked up, by sales department id, in a map passed through the custom
 * parameter org2patternsubordinateorg.
 */
package kd.occ.ocdbd.report.channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocbase.common.util.DynamicObjectUtils;
import kd.occ.ocdbd.report.base.OcdbdReportListDataPlugin;

public class ChannelRptQuery extends OcdbdReportListDataPlugin {

    // the filter of each key restricts the field at the key's index; an empty one doesn't
    private static final String[] FILTER_KEYS = {"channelscope", "saleorgscope", "orgscope", "saledeptscope", "userscope", "channeltypescope"};

    @Override
    public void query(DataSetBuilder dataSetBuilder, ReportQueryParam param) {
        // The custom parameter must be present, or the lookup below throws.
        Map org2PatternSubordinateOrg = (Map) param.getCustomParam().get("org2patternsubordinateorg");
        for (DynamicObject channel : BusinessDataServiceHelper.load("ocdbd_channel", "saleorg,saledept,salesman,channeltype", null)) {
            long saleDeptId = DynamicObjectUtils.getDynamicObjectLPkValue(channel, "saledept");
            // Positions here follow FILTER_KEYS and getFieldList, so index 2 (org) is checked
            // against orgscope. A department missing from the map gives null there, and any
            // non-empty orgscope then drops the row.
            Object[] result = {channel.getPkValue(), DynamicObjectUtils.getDynamicObjectLPkValue(channel, "saleorg"), org2PatternSubordinateOrg.get(saleDeptId),
                    saleDeptId, DynamicObjectUtils.getDynamicObjectLPkValue(channel, "salesman"), DynamicObjectUtils.getDynamicObjectLPkValue(channel, "channeltype")};
            if (IntStream.range(0, FILTER_KEYS.length).allMatch(i -> {
                DynamicObjectCollection basedataCol = param.getFilter().getDynamicObjectCollection(FILTER_KEYS[i]);
                return CollectionUtils.isEmpty(basedataCol)
                        || basedataCol.stream().anyMatch(r -> Long.valueOf(DynamicObjectUtils.getDynamicObjectLPkValue(r, "fbasedataid")).equals(result[i]));
            })) {
                dataSetBuilder.append(result);
            }
        }
    }

    @Override
    public List<Field> getFieldList() {
        // Column order must match the result array built in query.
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
