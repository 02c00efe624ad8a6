/*
 * Drives a channel-linkage report form. The "ChannelIdArray" custom query parameter is fed from
 * the "channelscope" filter, a query is refused until that filter holds at least one channel, and
 * the channel picker is limited to channels the current user is authorized for. Clicking a count
 * column opens the records behind that count. Each drill-down reads the row's "fchannelid" primary
 * key and opens either a list filtered to that channel or a linked report through ReportHelper.
 * The "querymiss" operation is intercepted and replaced by opening the authorization report for
 * the channels of all selected rows.
 */
package kd.occ.ocdbd.report.channel;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowFormHelper;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.occ.ocbase.business.helper.ReportHelper;
import kd.occ.ocbase.common.helper.CUserHelper;
import kd.occ.ocbase.common.util.DynamicObjectUtils;
import kd.occ.ocbase.common.util.F7Utils;
import kd.occ.ocdbd.report.base.OcdbdReportFormPlugin;

/**
 * @see OcdbdReportFormPlugin
 * @see ChannelLinkRptQuery
 */
public class ChannelLinkRptPlugin extends OcdbdReportFormPlugin {


    /**
     * Tells the base report plugin which filter control supplies which custom query parameter; the
     * single pair here links "ChannelIdArray" to the "channelscope" multi-select.
     */
    @Override
    public Map<String, String> initCustomParamKey2QueryControlKeyMap() {
        Map<String, String> customParamKey2QueryControlKeyMap = new HashMap<>(1);
        customParamKey2QueryControlKeyMap.put("ChannelIdArray", "channelscope");
        return customParamKey2QueryControlKeyMap;
    }

    @Override
    public boolean verifyQuery(ReportQueryParam queryParam) {
        // The base checks run first; this method's answer is then decided by the channel scope
        // check below.
        super.verifyQuery(queryParam);
        FilterInfo filter = queryParam.getFilter();
        DynamicObjectCollection channelCol = filter.getDynamicObjectCollection("channelscope");
        // A null or empty channel collection shows tip "ChannelLinkRptPlugin_0" and returns false,
        // which stops the query from running.
        if (CollectionUtils.isEmpty(channelCol)) {
            getView().showTipNotification(ResManager.loadKDString("\u7b5b\u9009\u6761\u4ef6-\u6e20\u9053 \u5fc5\u987b\u6709\u503c\u3002", "ChannelLinkRptPlugin_0", "occ-ocdbd-report", new Object[0]));
            return false;
        }
        return true;
    }


    @Override
    public void registerListener(final EventObject e) {
        super.registerListener(e);
        // Subscribes this plugin to the F7 selection event of "channelscope", so beforeF7Select
        // below runs whenever that picker opens.
        addF7Listener(this, "channelscope");
    }

    @Override
    public void beforeF7Select(final BeforeF7SelectEvent e) {
        String key = e.getProperty().getName();
        switch (key) {
            case "channelscope":
                // Adds the current user's authorized-channel filter to the picker, so channelscope
                // can only be filled with channels that user is allowed to see; other fields are
                // left unchanged.
                F7Utils.addCustomF7Filter(e, CUserHelper.getAuthorizedChannelFilter());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs e) {
        super.beforeDoOperation(e);
        String key = ((AbstractOperate) e.getSource()).getOperateKey();
        if ("querymiss".equals(key)) {
            // Cancelling stops the platform's own handling of "querymiss", because this plugin
            // carries out the operation itself.
            e.setCancel(true);
            List<DynamicObject> selectedRowDataList = getSelectedRowData();
            if (!CollectionUtils.isEmpty(selectedRowDataList)) {
                // Collects the channel primary key of every selected row into one Object array and
                // opens the authorization report for all of them at once; for example, two
                // selected rows for channels 101 and 102 pass {101, 102}.
                ReportHelper.showChannelAuthorizeRPT(getView(), selectedRowDataList.stream().map(r -> r.getDynamicObject("fchannelid").getPkValue()).toArray());
            } else {
                // With no row selected, only tip "ChannelLinkRptPlugin_1" is shown and nothing
                // opens.
                getView().showTipNotification(ResManager.loadKDString("\u8bf7\u9009\u62e9\u8bb0\u5f55\u884c\u3002", "ChannelLinkRptPlugin_1", "occ-ocdbd-report", new Object[0]));
            }
        }
    }

    @Override
    public void hyperLinkClick(HyperLinkClickEvent e) {
        // Dispatches on the clicked column's field name; a column without a case here does nothing
        // on click.
        String key = e.getFieldName();
        switch (key) {
            case "fchannelid":
                hyperLinkClickChannel(e);
                break;
            case "channelauthorizecount":
                hyperLinkClickChannelAuthorizeCount(e);
                break;
            case "channelauthorizemisscount":
                hyperLinkClickChannelAuthorizeMissCount(e);
                break;
            case "bizpartnerusercount":
                hyperLinkClickBizPartnerUserCount(e);
                break;
            case "channeladdresscount":
                hyperLinkClickChannelAddressCount(e);
                break;
            case "channelreceiptcount":
                hyperLinkClickChannelReceiptCount(e);
                break;
            case "cansaleitemcount":
                hyperLinkClickCanSaleItemCount(e);
                break;
            case "childchannelcount":
                hyperLinkClickChildChannelCount(e);
                break;
            case "cusercount":
                hyperLinkClickCUserCount(e);
                break;
            case "warehousecount":
                hyperLinkClickWarehouseCount(e);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the channel record itself in view mode on a new main tab; a missing or non-positive
     * channel id opens nothing.
     */
    private void hyperLinkClickChannel(HyperLinkClickEvent e) {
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
    }

    /**
     * Shared shape of the count drill-downs: a count above zero with a positive channel id opens a
     * filtered list, a count of zero or less shows a tip, and a positive count with no usable
     * channel id does nothing at all.
     */
    private void hyperLinkClickChannelAuthorizeCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int channelAuthorizeCount = row.getInt("channelauthorizecount");
        if (channelAuthorizeCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_channel_authorize", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                // A channel counts as linked whether it is the sales side or the ordering side of
                // an authorization, so both fields are OR-ed; channel 101 matches records with
                // salechannel = 101 or orderchannel = 101.
                QFilter qFilter = new QFilter("salechannel", "=", channelId).or("orderchannel", "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u4f9b\u8d27\u5173\u7cfb.", "ChannelLinkRptPlugin_2", "occ-ocdbd-report", new Object[0]));
        }
    }

    /**
     * Instead of a list, this opens the same authorization report that "querymiss" uses, passing
     * only this row's channel id.
     */
    private void hyperLinkClickChannelAuthorizeMissCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int channelAuthorizeMissCount = row.getInt("channelauthorizemisscount");
        if (channelAuthorizeMissCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ReportHelper.showChannelAuthorizeRPT(getView(), channelId);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u7f3a\u5931\u4f9b\u8d27\u5173\u7cfb.", "ChannelLinkRptPlugin_3", "occ-ocdbd-report", new Object[0]));
        }
    }

    /**
     * Partner users are matched to the channel through their "orderchannelid" field.
     */
    private void hyperLinkClickBizPartnerUserCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int bizPartnerUserCount = row.getInt("bizpartnerusercount");
        if (bizPartnerUserCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_bizpartneruser", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                QFilter qFilter = new QFilter("orderchannelid", "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u6e20\u9053\u4eba\u5458.", "ChannelLinkRptPlugin_4", "occ-ocdbd-report", new Object[0]));
        }
    }

    /**
     * Addresses are matched on "orderchannel"; the flow is otherwise the same as the other list
     * drill-downs.
     */
    private void hyperLinkClickChannelAddressCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int channelAddressCount = row.getInt("channeladdresscount");
        if (channelAddressCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_channel_address", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                QFilter qFilter = new QFilter("orderchannel", "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u6536\u8d27\u5730\u5740.", "ChannelLinkRptPlugin_5", "occ-ocdbd-report", new Object[0]));
        }
    }

    /**
     * Receipt records are matched on "orderchannel", the same way as addresses.
     */
    private void hyperLinkClickChannelReceiptCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int channelReceiptCount = row.getInt("channelreceiptcount");
        if (channelReceiptCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_channel_receipt", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                QFilter qFilter = new QFilter("orderchannel", "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u5f00\u7968\u4fe1\u606f.", "ChannelLinkRptPlugin_6", "occ-ocdbd-report", new Object[0]));
        }
    }

    /**
     * Only the count gates this drill-down: the channel id read from the row goes straight into
     * the saleable-item report call, with no positive-id check.
     */
    private void hyperLinkClickCanSaleItemCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int canSaleItemCount = row.getInt("cansaleitemcount");
        if (canSaleItemCount > 0) {
            ReportHelper.showControlSaleItemRPT(getView(), DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid"));
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u53ef\u9500\u5546\u54c1.", "ChannelLinkRptPlugin_7", "occ-ocdbd-report", new Object[0]));
        }
    }

    private void hyperLinkClickChildChannelCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int childChannelCount = row.getInt("childchannelcount");
        if (childChannelCount > 0) {
            DynamicObject channel = row.getDynamicObject("fchannelid");
            // Here the guard is on the channel object being present, because the longid is read
            // from the object rather than from its primary key.
            if (channel != null) {
                String longId = channel.getString("longid");
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_channel", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                QFilter qFilter = new QFilter("longid", "like", longId + ".%");
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u4e0b\u7ea7\u6e20\u9053.", "ChannelLinkRptPlugin_8", "occ-ocdbd-report", new Object[0]));
        }
    }

    private void hyperLinkClickCUserCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int cUserCount = row.getInt("cusercount");
        if (cUserCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ocdbd_cuser", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                // The channel is held in the "channelscopeentity" entry of the user record, so the
                // filter path is built as "channelscopeentity.channel".
                QFilter qFilter = new QFilter(String.join(".", "channelscopeentity", "channel"), "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u6e20\u9053\u7528\u6237.", "ChannelLinkRptPlugin_9", "occ-ocdbd-report", new Object[0]));
        }
    }

    private void hyperLinkClickWarehouseCount(HyperLinkClickEvent e) {
        DynamicObject row = e.getRowData();
        int warehouseCount = row.getInt("warehousecount");
        if (warehouseCount > 0) {
            long channelId = DynamicObjectUtils.getDynamicObjectLPkValue(row, "fchannelid");
            if (channelId > 0L) {
                ListShowParameter parameter = ShowFormHelper.createShowListForm("ococic_warehouse", true, 0, false);
                ListFilterParameter listFilterParameter = new ListFilterParameter();
                // Warehouses are listed from the "ococic_warehouse" form and matched to the
                // channel through "ownerchannelid".
                QFilter qFilter = new QFilter("ownerchannelid", "=", channelId);
                listFilterParameter.getQFilters().add(qFilter);
                parameter.setListFilterParameter(listFilterParameter);
                getView().showForm(parameter);
            }
        } else {
            getView().showTipNotification(ResManager.loadKDString("\u6e20\u9053\u65e0\u5173\u8054\u6e20\u9053\u4ed3\u5e93.", "ChannelLinkRptPlugin_10", "occ-ocdbd-report", new Object[0]));
        }
    }
}
