package kd.occ.ocbase.common.util;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class SysParamsUtil {

    /**
     * The org pattern named by the system parameter, 0 when unset.
     */
    public static long getOrgPatternId() {
        Object orgPatternId = SystemParamServiceHelper.loadAppParameterFromCache("ocbase", "orgpattern");
        return orgPatternId == null ? 0L : Long.parseLong(orgPatternId.toString());
    }
}
