/*
 * Opens a channel report form in a new main-page tab and hands it the channel ids as a list under
 * the custom parameter ChannelIdArray. Both public methods go through one private builder and
 * differ only in the form id.
 */
package kd.occ.ocbase.business.helper;

import java.util.Arrays;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;

public class ReportHelper {

    public static void showChannelAuthorizeRPT(IFormView view, Object... channelIds) {
        showChannelReport(view, "ocdbd_channelauthorizerpt", channelIds);
    }

    public static void showControlSaleItemRPT(IFormView view, long channelId) {
        // The single long is boxed into a one-element varargs array, so the report still receives
        // a list, for example [42].
        showChannelReport(view, "ocdbd_controlsaleitemrpt", channelId);
    }

    private static void showChannelReport(IFormView view, String formId, Object... channelIds) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId(formId);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setCustomParam("ChannelIdArray", Arrays.asList(channelIds));
        view.showForm(showParameter);
    }
}
