/*
 * Builds an id "in" filter over the channels listed in the channel scope entries of every
 * ocdbd_cuser record of the current user. Ids go into a set, so a channel named by several records
 * or entries appears once.
 */
package kd.occ.ocbase.common.helper;

import java.util.HashSet;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocbase.common.util.DynamicObjectUtils;

public class CUserHelper {

    public static QFilter getAuthorizedChannelFilter() {
        Set<Long> channelIds = new HashSet<>();
        QFilter[] userFilters = {new QFilter("user", "=", RequestContext.get().getCurrUserId())};
        for (DynamicObject cUser : BusinessDataServiceHelper.load("ocdbd_cuser", "channelscopeentity.channel", userFilters)) {
            for (DynamicObject entry : cUser.getDynamicObjectCollection("channelscopeentity")) {
                // A scope entry with no channel adds 0 to the set.
                channelIds.add(DynamicObjectUtils.getDynamicObjectLPkValue(entry, "channel"));
            }
        }
        return new QFilter("id", "in", channelIds);
    }
}
