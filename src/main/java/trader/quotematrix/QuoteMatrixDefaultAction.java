/*
 * Opens the settings dialog over the main frame at the quote matrix page, whose node is looked up
 * under the settings section; when no node is found, an error is logged and nothing opens.
 */
package trader.quotematrix;

import java.awt.event.ActionEvent;

import jclient.AppContext;

import jutils.ChartUtils;

import feature.configure.plugins.generic.ConfigKeys;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;
import trader.configuration.data.AbstractConfiguration;

/**
 * The default action of a quote matrix window: opens the quote matrix page of the settings.
 */
final class QuoteMatrixDefaultAction extends ChainAction {

	@Override
	public void actionPerformed(ActionEvent event) {
		String page = ChainTags.QUOTE_MATRIX_SETTINGS.getKey();
		// The dialog is opened with the node name found here rather than the page key, and null
		// means no node matched.
		String key = AbstractConfiguration.getInstance().getSettingsDialog().findNodeName(ConfigKeys.SETTINGS_SECTION, page);
		if (key == null) {
			ChartUtils.logError("Can't open settings, since config node " + ConfigKeys.SETTINGS_SECTION + "->" + page + " wasn't found.");
			return;
		}
		AbstractConfiguration.getInstance().getSettingsDialog().open(key, AppContext.getMainFrame());
	}
}
