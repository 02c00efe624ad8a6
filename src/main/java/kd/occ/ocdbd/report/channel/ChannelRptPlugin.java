/*
 * Drives a channel report form with organization, sales department, user, channel type and channel
 * filters. Before a query that carries no custom parameters, it supplies a Long-to-Long
 * organization map from OrgUtil under the system organization pattern. That map and the pattern id
 * are each computed once per page and kept as strings in the page cache. Choosing "orgscope"
 * clears "saledeptscope" and the reverse, with a thread-local flag suppressing the change event
 * that the clearing itself raises.
 */
package kd.occ.ocdbd.report.channel;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowType;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.occ.ocbase.common.util.DynamicObjectUtils;
import kd.occ.ocbase.common.util.F7Utils;
import kd.occ.ocbase.common.util.OrgUtil;
import kd.occ.ocbase.common.util.SysParamsUtil;
import kd.occ.ocdbd.common.util.StringUtil;
import kd.occ.ocdbd.report.base.OcdbdReportFormPlugin;

/**
 * @see OcdbdReportFormPlugin
 */
public class ChannelRptPlugin extends OcdbdReportFormPlugin {

    /**
     * Shared between propertyChanged calls on the same thread. FALSE means the next change event
     * was caused by this plugin's own clearing and must be skipped; no value means events are
     * handled normally.
     */
    private static final ThreadLocal<Boolean> triggerChangeEventLocal = new ThreadLocal<>();

    @Override
    public Map<String, String> initCustomParamKey2QueryControlKeyMap() {
        Map<String, String> customParamKey2QueryControlKeyMap = new HashMap<>(1);
        customParamKey2QueryControlKeyMap.put("ChannelIdArray", "channelscope");
        return customParamKey2QueryControlKeyMap;
    }

    @Override
    public void beforeQuery(ReportQueryParam queryParam) {
        super.beforeQuery(queryParam);
        // The organization map is added only when no custom parameter is present yet; if any
        // custom parameter was already set, the map is not added.
        if (CollectionUtils.isEmpty(queryParam.getCustomParam())) {
            Map<String, Object> customParam  = new HashMap<>(1);
            customParam.put("org2patternsubordinateorg", getOrg2PatternSubordinateOrg());
            queryParam.setCustomParam(customParam);
        }
    }

    @Override
    public void registerListener(final EventObject e) {
        super.registerListener(e);
        // Six pickers are registered, but "channelscope" and "channeltypescope" have no case in
        // beforeF7Select, so this plugin leaves their lists unchanged.
        addF7Listener(this, "saleorgscope", "channelscope", "orgscope"
                , "saledeptscope", "userscope", "channeltypescope");
    }

    @Override
    public void beforeF7Select(final BeforeF7SelectEvent e) {
        String key = e.getProperty().getName();
        switch (key) {
            case "saleorgscope":
                F7Utils.setOrgUserF7IncludeAllSub(e);
                break;
            case "orgscope":
                F7Utils.setOrgUserF7IncludeAllSub(e);
                // Besides the helper call shared with the other scopes, the organization picker is
                // limited to organizations whose orgpattern equals the cached pattern id.
                F7Utils.addF7Filter(e, new QFilter("orgpattern", "=", getOrgPatternId()));
                break;
            case "saledeptscope":
                F7Utils.setOrgUserF7IncludeAllSub(e);
                break;
            case "userscope":
                F7Utils.setOrgUserF7IncludeAllSub(e);
                break;
            default:
                break;
        }
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String key = e.getProperty().getName();
        Boolean triggerChangeEvent = triggerChangeEventLocal.get();
        // skip the change event raised by clearing the counterpart field below
        if (null != triggerChangeEvent && !triggerChangeEvent) {
            triggerChangeEventLocal.remove();
            return;
        }
        switch (key) {
            case "orgscope":
                triggerChangeEventLocal.set(Boolean.FALSE);
                // Setting the counterpart field raises propertyChanged again on the same thread
                // before setValue returns. Without the FALSE flag, that nested call would clear
                // the field the user just chose.
                getModel().setValue("saledeptscope", null);
                // The flag is removed here as well, because if no nested event consumes it, a
                // leftover FALSE would swallow the user's next real change.
                triggerChangeEventLocal.remove();
                break;
            case "saledeptscope":
                triggerChangeEventLocal.set(Boolean.FALSE);
                getModel().setValue("orgscope", null);
                triggerChangeEventLocal.remove();
                break;
            default:
                break;
        }
    }

    private Map<Long, Long> getOrg2PatternSubordinateOrg() {
        // The map is cached as a JSON string, so the OrgUtil query runs only on the first call for
        // a page.
        String org2PatternSubordinateOrg = getPageCache().get("org2patternsubordinateorg");
        if (StringUtil.isNull(org2PatternSubordinateOrg)) {
            org2PatternSubordinateOrg = SerializationUtils.toJsonString(OrgUtil.queryOrg2PatternSubordinateOrg(getOrgPatternId()));
            getPageCache().put("org2patternsubordinateorg", org2PatternSubordinateOrg);
        }
        // After the JSON round trip, keys are strings and values are whatever number type the
        // parser picks, so each is rebuilt through toString and Long.valueOf; key "100" with value
        // 200 becomes 100L mapped to 200L.
        Map<?, ?> org2PatternSubordinateOrgMap = SerializationUtils.fromJsonString(org2PatternSubordinateOrg, Map.class);
        Map<Long, Long> org2PatternSubordinateOrgLongMap = new HashMap<>(org2PatternSubordinateOrgMap.size());
        org2PatternSubordinateOrgMap.entrySet().stream().forEach(r -> org2PatternSubordinateOrgLongMap.put(Long.valueOf(r.getKey().toString()), Long.valueOf(r.getValue().toString())));
        return org2PatternSubordinateOrgLongMap;
    }

    /**
     * Organization pattern id, cached in the page cache.
     */
    private long getOrgPatternId() {
        // The page cache holds strings, so the id is stored as text and parsed back with
        // Long.parseLong; the system parameter is read only on the first call.
        String orgPatternId = getPageCache().get("orgpatternid");
        if (StringUtil.isNull(orgPatternId)) {
            orgPatternId = String.valueOf(SysParamsUtil.getOrgPatternId());
            getPageCache().put("orgpatternid", orgPatternId);
        }
        return Long.parseLong(orgPatternId);
    }

    @Override
    public void hyperLinkClick(HyperLinkClickEvent e) {
        String key = e.getFieldName();
        switch (key) {
            case "fchannelid":
                // Same behaviour as the channel drill-down in the linkage report: view mode on a
                // new main tab, and only for a positive channel id.
                DynamicObject row = e.getRowData();
                long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
                if (channelId > 0L) {
                    BillShowParameter showParameter = new BillShowParameter();
                    showParameter.setFormId("ocdbd_channel");
                    showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
                    showParameter.setBillStatus(BillOperationStatus.VIEW);
                    showParameter.setPkId(channelId);
                    getView().showForm(showParameter);
                }
                break;
            default:
                break;
        }
    }

}
