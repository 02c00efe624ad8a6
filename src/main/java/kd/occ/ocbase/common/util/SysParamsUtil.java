/*
 * Reads the ocbase application parameter orgpattern from cache as a long, returning 0 when it is
 * unset.
 */
package kd.occ.ocbase.common.util;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class SysParamsUtil {

    public static long getOrgPatternId() {
        Object orgPatternId = SystemParamServiceHelper.loadAppParameterFromCache("ocbase", "orgpattern");
        return orgPatternId == null ? 0L : Long.parseLong(orgPatternId.toString());
    }
}
