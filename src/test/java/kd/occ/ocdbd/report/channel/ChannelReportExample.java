/*
 * Seeds a small set of orgs, a user, channel types, three channels and the records linked to them,
 * signs in as user 1000 and saves org pattern 9. All of this runs in a static block once, when the
 * class is first used, so every caller of open and click shares the same data. open builds a view
 * of either the channel report or the channel link report, each with its own plugin and query, and
 * can preset ChannelIdArray. click reruns the query and then clicks hyperlink fields on one row.
 * main walks both reports and prints the rows, the forms opened and the tips.
 */
package kd.occ.ocdbd.report.channel;

import java.util.Arrays;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.report.ReportList;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

/**
 * The start: the host's part (metadata, data, sign-in, settings), then both reports opened, queried and clicked.
 */
public class ChannelReportExample {

    /**
     * Read in pairs, a filter field key and then the entity its values come from, e.g. orgscope
     * with bos_org; open hands the same array to every view.
     */
    private static final String[] FIELD2ENTITIES = {"fchannelid", "ocdbd_channel", "channelscope", "ocdbd_channel", "saleorgscope", "bos_org",
            "orgscope", "bos_org", "saledeptscope", "bos_org", "userscope", "bos_user", "channeltypescope", "ocdbd_channeltype"};

    static {
        // Id 9 is the pattern saved as the ocbase orgpattern parameter at the end of this block.
        // Orgs 110 and 120 carry it; dept 111 only names a parent and has no pattern.
        DynamicObject pattern = save("bos_org_pattern", 9);
        DynamicObject north = save("bos_org", 110, "orgpattern", pattern);
        DynamicObject northDept = save("bos_org", 111, "parent", north);
        save("bos_org", 120, "orgpattern", pattern);
        // Id 1000 is also the current user set below, so the channel users saved for alice belong
        // to the signed-in user.
        DynamicObject alice = save("bos_user", 1000);
        DynamicObject store = save("ocdbd_channeltype", 51);
        // Longids 1, 1.2 and 1.3 put channels 2 and 3 under channel 1. Channel 1 alone has type
        // 50, and channel 3 has no salesman.
        DynamicObject[] channels = {
                save("ocdbd_channel", 1, "longid", "1", "saleorg", north, "saledept", northDept, "salesman", alice, "channeltype", save("ocdbd_channeltype", 50)),
                save("ocdbd_channel", 2, "longid", "1.2", "saleorg", north, "saledept", northDept, "salesman", alice, "channeltype", store),
                save("ocdbd_channel", 3, "longid", "1.3", "saleorg", north, "saledept", northDept, "channeltype", store)};
        // indexes of the sale and order channels, item id
        int[][] authorizes = {{0, 1, 700}, {0, 1, 701}, {0, 1, 700}, {1, 0, 700}};
        // Authorize ids 0 to 3: three rows sell from channel 1 to channel 2, with item 700 twice,
        // and one sells from channel 2 to channel 1. So channels 1 and 2 each appear in all four
        // rows, and channel 3 in none.
        for (int i = 0; i < authorizes.length; i++) {
            save("ocdbd_channel_authorize", i, "salechannel", channels[authorizes[i][0]], "orderchannel", channels[authorizes[i][1]],
                    "item", save("ocdbd_item", authorizes[i][2]));
        }
        // The channel is stored as the bare id 1L, not as a channel object. QFilter compares the
        // text of a value or of an object's id, so either form matches channel 1.
        save("ocdbd_bizpartneruser", 1, "orderchannelid", 1L);
        save("ococic_warehouse", 1, "ownerchannelid", 1L);
        // Pass i gives channel 1 an address, channel i+1 a receipt and alice a channel user, so
        // both addresses land on channel 1.
        for (int i = 0; i < 2; i++) {
            save("ocdbd_channel_address", i, "orderchannel", channels[0]);
            save("ocdbd_channel_receipt", i, "orderchannel", channels[i]);
            // alice's channel users hold channels 1 and 2 in their scope
            save("ocdbd_cuser", i, "user", alice).getDynamicObjectCollection("channelscopeentity").addNew().set("channel", channels[i]);
        }
        RequestContext.get().setCurrUserId(1000L);
        SystemParamServiceHelper.saveParameter("ocbase", "orgpattern", 9L);
    }

    /**
     * Key-value pairs follow the id; an odd count throws ArrayIndexOutOfBoundsException on the
     * missing value. The object is returned so that later rows can point at it.
     */
    private static DynamicObject save(String entityName, long id, Object... keyValues) {
        DynamicObject obj = new DynamicObject();
        obj.set("id", id);
        for (int i = 0; i < keyValues.length; i += 2) {
            obj.set((String) keyValues[i], keyValues[i + 1]);
        }
        BusinessDataServiceHelper.save(entityName, obj);
        return obj;
    }

    // opens the channel report or the link report, with ChannelIdArray when ids are given
    static IFormView open(boolean channelRpt, Long... channelIds) {
        FormShowParameter showParameter = new FormShowParameter();
        // Without ids nothing is preset, and the channel filter must be filled by hand before a
        // query.
        if (channelIds.length > 0) {
            showParameter.setCustomParam("ChannelIdArray", Arrays.asList(channelIds));
        }
        return new IFormView(showParameter, channelRpt ? new ChannelRptPlugin() : new ChannelLinkRptPlugin(),
                channelRpt ? new ChannelRptQuery() : new ChannelLinkRptQuery(), FIELD2ENTITIES);
    }

    /**
     * Queries first because ReportList.rows starts null and clickHyperLink reads it. Rerunning
     * also makes the row index a position in the current result. Each field is then clicked in
     * turn on the same row.
     */
    static void click(IFormView view, int row, String... fields) {
        view.query();
        for (String field : fields) {
            view.<ReportList>getControl("reportlistap").clickHyperLink(row, field);
        }
    }

    public static void main(String[] args) {
        // Row 0 is channel 1, which has links for every count, and row 2 is channel 3, which has
        // none.
        IFormView view = open(false, 1L, 2L, 3L);
        System.out.println("Channel link report: " + view.query());
        click(view, 0, "channelauthorizecount", "channelauthorizemisscount");
        click(view, 2, "cusercount");
        System.out.println("shown " + view.shownForms + ", tips " + view.tips);
        // With no ids, the channel report is filtered by hand instead, here by org 110 of pattern
        // 9.
        view = open(true);
        view.setValue("orgscope", Arrays.asList(110L));
        System.out.println("Channel report, orgscope 110: " + view.query());
        click(view, 0, "fchannelid");
        System.out.println("shown " + view.shownForms);
    }
}
