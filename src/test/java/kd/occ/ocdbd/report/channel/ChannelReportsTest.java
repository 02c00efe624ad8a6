/*
 * JUnit tests that drive both channel reports through ChannelReportExample's open and click,
 * against the data its static block seeds. They check the rows, tips and opened forms as text.
 * Each test reads only the shownForms and tips of the views it opens, while the seeded data is
 * shared by all. Rows print as pipe-joined values with the channel id first.
 */
package kd.occ.ocdbd.report.channel;

import static kd.occ.ocdbd.report.channel.ChannelReportExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.algo.Field;
import kd.bos.form.IFormView;
import kd.bos.report.ReportList;

class ChannelReportsTest {

    @Test
    void linkReportCountsEachChosenChannel() {
        // Setting channelscope after open works like the ChannelIdArray preset. Channel 3, which
        // no seeded record refers to, gives all zeros.
        IFormView view = open(false);
        view.setValue("channelscope", Arrays.asList(1L, 2L, 3L));
        assertEquals("[1|4|1|1|2|1|1|2|1|1, 2|4|0|0|0|1|2|0|1|0, 3|0|0|0|0|0|0|0|0|0]", view.query().toString());
    }

    @Test
    void linkReportRefusesQueryWithoutChannel() {
        IFormView view = open(false);
        // With no channel chosen the query gives null rather than an empty list, and the one tip
        // is the only trace.
        assertNull(view.query());
        assertEquals("[筛选条件-渠道 必须有值。]", view.tips.toString());
    }

    @Test
    void channelF7ListsOnlyAuthorizedChannels() {
        // Channel 3 is left out, since the seeded channel users of user 1000 hold only channels 1
        // and 2.
        assertEquals("[1|1|110|111|1000|50, 2|1.2|110|111|1000|51]", Arrays.toString(open(false).showF7("channelscope")));
    }

    @Test
    void queryMissOpensAuthorizeReportOfSelectedRows() {
        IFormView view = open(false, 1L, 2L, 3L);
        view.query();
        // This first call runs with no rows selected and only adds the please-select tip, so
        // shownForms ends with one entry.
        view.invokeOperation("querymiss");
        // Rows 0 and 2 hold channels 1 and 3, which become the ChannelIdArray of the opened
        // report.
        view.<ReportList>getControl("reportlistap").selectedRows = new int[]{0, 2};
        view.invokeOperation("querymiss");
        assertEquals("[请选择记录行。]", view.tips.toString());
        assertEquals("[ocdbd_channelauthorizerpt MainNewTabPage {ChannelIdArray=[1, 3]}]", view.shownForms.toString());
    }

    @Test
    void channelHyperLinkOpensChannelBillInBothReports() {
        // Each view has channel 2 as its only row, so row 0 is channel 2 in either report.
        for (IFormView view : Arrays.asList(open(false, 2L), open(true, 2L))) {
            click(view, 0, "fchannelid");
            assertEquals("[ocdbd_channel MainNewTabPage VIEW pk=2]", view.shownForms.toString());
        }
    }

    @Test
    void countHyperLinksOpenFilteredListsOrTipOnZero() {
        IFormView view = open(false, 1L, 3L);
        for (int row = 0; row < 2; row++) {
            // Skipping the first field, fchannelid, leaves the nine count fields of the link
            // query, clicked on rows 0 and 1.
            click(view, row, new ChannelLinkRptQuery().getFieldList().stream().skip(1).map(Field::getName).toArray(String[]::new));
        }
        // row 0, channel 1, has every count; row 1, channel 3, none
        assertEquals("[ocdbd_channel_authorize filter=[salechannel = 1 or orderchannel = 1], ocdbd_channelauthorizerpt MainNewTabPage {ChannelIdArray=[1]}]",
                view.shownForms.subList(0, 2).toString());
        // Channel 1's nine counts are all nonzero and open nine forms. Channel 3's nine zeros give
        // nine tips, each with its own text per field.
        assertEquals(9, view.shownForms.size());
        assertEquals(9, view.tips.stream().distinct().count());
    }

    @Test
    void channelIdArrayPresetsChannelFilterOfBothReports() {
        // This is the same row as the channelscope query in the first test, so the preset and the
        // filter field give one result.
        assertEquals("[2|4|0|0|0|1|2|0|1|0]", open(false, 2L).query().toString());
        assertEquals("[2|110|110|111|1000|51]", open(true, 2L).query().toString());
    }

    @Test
    void channelReportFiltersByPatternOrgAndDimensions() {
        IFormView view = open(true);
        view.setValue("orgscope", Arrays.asList(110L));
        view.setValue("channeltypescope", Arrays.asList(51L));
        // Type 51 drops channel 1, and channel 3's missing salesman prints as 0.
        assertEquals("[2|110|110|111|1000|51, 3|110|110|111|0|51]", view.query().toString());
        view.setValue("orgscope", Arrays.asList(120L));
        // Org 120 has the pattern, but no channel has it as sale org, so no rows are left.
        assertEquals("[]", view.query().toString());
    }

    @Test
    void orgAndUserF7sTakeInSubordinatesAndOrgF7OnlyPatternOrgs() {
        IFormView view = open(true);
        // Dept 111 has no orgpattern, so only the two pattern 9 orgs are offered.
        assertEquals("[110|9, 120|9]", Arrays.toString(view.showF7("orgscope")));
        view.showF7("saleorgscope");
        view.showF7("saledeptscope");
        view.showF7("userscope");
        // Four forms: orgscope and the three F7s opened after it each ask for all subordinates.
        assertEquals(4, view.shownForms.stream().filter(f -> f.toString().contains("{isIncludeAllSub=true}")).count());
    }

    @Test
    void orgScopeAndSaleDeptScopeClearEachOther() {
        IFormView view = open(true);
        view.setValue("saledeptscope", Arrays.asList(111L));
        // IDataModel.setValue stores the new value before calling propertyChanged. The plugin then
        // clears the other field, and the value just set stays.
        view.setValue("orgscope", Arrays.asList(110L));
        assertNull(view.getValue("saledeptscope"));
        view.setValue("saledeptscope", Arrays.asList(111L));
        assertNull(view.getValue("orgscope"));
        assertEquals("[111]", view.getValue("saledeptscope").toString());
    }
}
