/*
 * Builds one report row per selected channel, holding its id and nine counts, each taken by
 * loading the matching records of a related entity. Descendants are found by a longid prefix. That
 * one descendant array feeds both the descendant count and the count of descendants that have no
 * authorization as ordering channel. Every count issues its own load, so cost grows with the
 * number of channels times the number of entities queried.
 */
package kd.occ.ocdbd.business.handle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
            // Each entry must hold a channel, or the next line fails on null.
            DynamicObject channel = channelEntry.getDynamicObject("fbasedataid");
            Object id = channel.getPkValue();
            DynamicObject[] children = load("ocdbd_channel", "id", new QFilter("longid", "like", channel.getString("longid") + ".%"));
            DynamicObject[] childAuthorizes = load("ocdbd_channel_authorize", "orderchannel",
                    new QFilter("orderchannel", "in", Arrays.stream(children).map(DynamicObject::getPkValue).collect(Collectors.toList())));
            // The third value is descendants minus the distinct ordering channels among their
            // authorizations: with 4 descendants and 3 authorizations covering two of them, it is
            // 2.
            results.add(new Object[]{id,
                    load("ocdbd_channel_authorize", "id", new QFilter("salechannel", "=", id).or("orderchannel", "=", id)).length,
                    children.length - distinctCount(childAuthorizes, "orderchannel"),
                    load("ocdbd_bizpartneruser", "id", new QFilter("orderchannelid", "=", id)).length,
                    load("ocdbd_channel_address", "id", new QFilter("orderchannel", "=", id)).length,
                    load("ocdbd_channel_receipt", "id", new QFilter("orderchannel", "=", id)).length,
                    distinctCount(load("ocdbd_channel_authorize", "item", new QFilter("orderchannel", "=", id)), "item"),
                    children.length,
                    load("ocdbd_cuser", "id", new QFilter("channelscopeentity.channel", "=", id)).length,
                    load("ococic_warehouse", "id", new QFilter("ownerchannelid", "=", id)).length});
        }
        return results;
    }

    private static int distinctCount(DynamicObject[] rows, String key) {
        // Rows whose field is empty count as id 0, which adds one distinct value.
        return (int) Arrays.stream(rows).map(r -> DynamicObjectUtils.getDynamicObjectLPkValue(r, key)).distinct().count();
    }

    /**
     * Takes varargs so each call above can pass a single filter.
     */
    private static DynamicObject[] load(String entityName, String selectProperties, QFilter... filters) {
        return BusinessDataServiceHelper.load(entityName, selectProperties, filters);
    }
}
