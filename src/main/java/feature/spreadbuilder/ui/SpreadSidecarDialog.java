package feature.spreadbuilder.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import veldaren.sidecar.SidecarDialog;

import trader.common.tag.ChainTags;
import trader.tab.TabPage;

/**
 * The sidecar of a spread builder page that shows the order the page holds the quote of.
 */
class SpreadSidecarDialog extends SidecarDialog {

    SpreadSidecarDialog(TabPage page, QuoteOrderHolder holder) {
        super(page, new CompactSpreadSidecar(page));
        Order order = holder.getOrder();
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JLabel(Order.isEmpty(order) ? ChainTags.NO_ORDER.getText() : order.getDescription()), BorderLayout.CENTER);
        addContent(content);
    }
}
