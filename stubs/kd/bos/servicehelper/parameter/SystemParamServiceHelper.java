// Cosmic platform stand-in.
package kd.bos.servicehelper.parameter;

import java.util.*;

public class SystemParamServiceHelper {
    private static final Map<String, Object> PARAMETERS = new HashMap<>();

    public static void saveParameter(String appId, String key, Object value) { PARAMETERS.put(appId + "." + key, value); }
    public static Object loadAppParameterFromCache(String appId, String key) { return PARAMETERS.get(appId + "." + key); }
}
