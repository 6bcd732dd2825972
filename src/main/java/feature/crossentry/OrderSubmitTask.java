/*
 * Runnable that submits the stored order to the order handler for the panel's tab page, then
 * selects that tab page in the tab manager. With CrossEntryHost.flag false, an unset contract
 * deactivates the panel and is passed to the selection model without submitting. A set contract is
 * placed in the selection model before submission.
 */
package feature.crossentry;

import jclient.Article;
import jclient.Order;

import veldaren.wintab.WintabModel;

import trader.order.OrderHandler;
import trader.tab.TabManager;

class OrderSubmitTask implements Runnable {

	final Article contract;
	final Order group;
	final OrderHandler orderHandler;
	final CrossEntryWindow panel;
	final TabManager tab;
	final RegistryAccessTag owner;

	OrderSubmitTask(RegistryAccessTag w, CrossEntryWindow p,
					Article c, OrderHandler k, Order g, TabManager t) {
		this.owner = w;
		this.panel = p;
		this.contract = c;
		this.orderHandler = k;
		this.group = g;
		this.tab = t;
	}

	@Override
	public void run() {

		// The plugin's selection model is cast to WintabModel, so any other type throws
		// ClassCastException.
		WintabModel existingModel = (WintabModel)
				panel.getOwner().getSelectionModel();

        if (!CrossEntryHost.flag) {
            if (Article.isUnset(contract)) {
                panel.setActive(false);
                existingModel.setContract(contract);

                if (CrossEntryHost.flag) {
                    existingModel.setContract(contract);
                    orderHandler.submit(group, panel.getTabPage());
                }
            } else {
                existingModel.setContract(contract);
                orderHandler.submit(group, panel.getTabPage());
            }
        } else {
            orderHandler.submit(group, panel.getTabPage());
        }

		// The tab page is selected even when nothing was submitted.
		tab.select(panel.getTabPage(), false);

	}

}
