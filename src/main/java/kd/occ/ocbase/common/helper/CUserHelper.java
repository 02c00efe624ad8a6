package kd.occ.ocbase.common.helper;

import java.util.HashSet;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.occ.ocbase.common.util.DynamicObjectUtils;

public class CUserHelper {

    /**
     * id in the channels of the channel scope of the signed-in user's channel users.
     */
    public static QFilter getAuthorizedChannelFilter() {
        QFilter userFilter = new QFilter("user", "=", RequestContext.get().getCurrUserId());
        Set<Long> channelIds = new HashSet<>();
        for (DynamicObject cUser : BusinessDataServiceHelper.load("ocdbd_cuser", "channelscopeentity.channel", new QFilter[]{userFilter})) {
            for (DynamicObject entry : cUser.getDynamicObjectCollection("channelscopeentity")) {
                channelIds.add(DynamicObjectUtils.getDynamicObjectLPkValue(entry, "channel"));
            }
        }
        return new QFilter("id", "in", channelIds);
    }
}
