package kd.occ.ocbase.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OrgUtil {

    /**
     * Every org id to the nearest org at or above it whose org pattern is orgPatternId.
     */
    public static Map<Long, Long> queryOrg2PatternSubordinateOrg(long orgPatternId) {
        Map<Long, DynamicObject> orgs = new HashMap<>();
        for (DynamicObject org : BusinessDataServiceHelper.load("bos_org", "id,parent,orgpattern", null)) {
            orgs.put(Long.valueOf(org.getPkValue().toString()), org);
        }
        Map<Long, Long> org2PatternOrg = new HashMap<>(orgs.size());
        for (Long orgId : orgs.keySet()) {
            DynamicObject org = orgs.get(orgId);
            while (org != null && DynamicObjectUtils.getDynamicObjectLPkValue(org, "orgpattern") != orgPatternId) {
                org = orgs.get(DynamicObjectUtils.getDynamicObjectLPkValue(org, "parent"));
            }
            if (org != null) {
                org2PatternOrg.put(orgId, Long.valueOf(org.getPkValue().toString()));
            }
        }
        return org2PatternOrg;
    }
}
