package kd.occ.ocdbd.business.handle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocbase.common.util.DynamicObjectUtils;

public class ChannelHandler {

    /**
     * Per channel: its id and counts, each with the filter that the plug-in's hyperlink of its column opens.
     */
    public static List<Object[]> queryChannelLinkRpt(DynamicObjectCollection channelCol) {
        List<Object[]> results = new ArrayList<>(channelCol.size());
        for (DynamicObject channelEntry : channelCol) {
            DynamicObject channel = channelEntry.getDynamicObject("fbasedataid");
            Object id = channel.getPkValue();
            DynamicObject[] children = load("ocdbd_channel", "id", new QFilter("longid", "like", channel.getString("longid") + ".%"));
            results.add(new Object[]{id,
                    load("ocdbd_channel_authorize", "id", new QFilter("salechannel", "=", id).or("orderchannel", "=", id)).length,
                    (int) Arrays.stream(children).filter(c -> load("ocdbd_channel_authorize", "id", new QFilter("orderchannel", "=", c.getPkValue())).length == 0).count(),
                    load("ocdbd_bizpartneruser", "id", new QFilter("orderchannelid", "=", id)).length,
                    load("ocdbd_channel_address", "id", new QFilter("orderchannel", "=", id)).length,
                    load("ocdbd_channel_receipt", "id", new QFilter("orderchannel", "=", id)).length,
                    (int) Arrays.stream(load("ocdbd_channel_authorize", "item", new QFilter("orderchannel", "=", id)))
                            .map(r -> DynamicObjectUtils.getDynamicObjectLPkValue(r, "item")).distinct().count(),
                    children.length,
                    load("ocdbd_cuser", "id", new QFilter("channelscopeentity.channel", "=", id)).length,
                    load("ococic_warehouse", "id", new QFilter("ownerchannelid", "=", id)).length});
        }
        return results;
    }

    private static DynamicObject[] load(String entityName, String selectProperties, QFilter... filters) {
        return BusinessDataServiceHelper.load(entityName, selectProperties, filters);
    }
}
