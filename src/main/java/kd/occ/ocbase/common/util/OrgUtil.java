/*
 * Maps orgs of bos_org to the nearest org at or above them, following parent links, whose
 * orgpattern equals the given id. Each step up loads one parent record.
 */
package kd.occ.ocbase.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OrgUtil {

    /**
     * Every org id to the nearest org at or above it (through parent) whose org pattern is orgPatternId.
     */
    public static Map<Long, Long> queryOrg2PatternSubordinateOrg(long orgPatternId) {
        Map<Long, Long> org2PatternOrg = new HashMap<>();
        for (DynamicObject org : BusinessDataServiceHelper.load("bos_org", "id,parent,orgpattern", null)) {
            DynamicObject patternOrg = org;
            // The walk ends at the first matching org or when loadSingle finds no parent. With
            // orgPatternId 0, any org without a pattern matches itself at once, because an empty
            // pattern reads as 0.
            while (patternOrg != null && DynamicObjectUtils.getDynamicObjectLPkValue(patternOrg, "orgpattern") != orgPatternId) {
                patternOrg = BusinessDataServiceHelper.loadSingle(DynamicObjectUtils.getDynamicObjectLPkValue(patternOrg, "parent"), "bos_org");
            }
            // An org with no matching ancestor is left out of the map rather than mapped to null.
            if (patternOrg != null) {
                // Both casts require the primary keys to be Long values.
                org2PatternOrg.put((Long) org.getPkValue(), (Long) patternOrg.getPkValue());
            }
        }
        return org2PatternOrg;
    }
}
