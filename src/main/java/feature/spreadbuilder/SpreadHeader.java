package feature.spreadbuilder;

import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.market.BasisPointsData;

import jclient.TopView;
import jclient.record.KeepAlivePreference;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.common.tag.ChainTags;
import trader.option.combo.ChainSelection;

/**
 * The header of a spread builder window: a line that names the legs of the spread and gives the
 * bid and ask of the combo they make (its synthetic quote, from the legs' quotes), kept up to date
 * as the legs change and as the window refreshes its quotes.
 */
public class SpreadHeader implements WintabCallback {

    private final SpreadBuilder builder;
    private final JLabel label = new JLabel();

    SpreadHeader(SpreadBuilder builder) {
        this.builder = builder;
        builder.addListener(this);
        label.setText(describe());
    }

    public JComponent getComponent() {
        return label;
    }

    public void onStateChanged(WintabFlags flags) {
        refresh();
    }

    /** Shows the legs and the combo's quote again. */
    public void refresh() {
        label.setText(describe());
    }

    private String describe() {
        ChainSelection selection = builder.getSelection();
        if (selection.getRowCount() == 0) {
            return ChainTags.EMPTY_SELECTION.getText();
        }
        if (!builder.hasOrder()) {
            return selection.getTitle();
        }
        BasisPointsData prices = builder.getOrder().getContract().getQuoteProvider().getPrices(TopView.REGULAR, KeepAlivePreference.AS_IS);
        return selection.getTitle() + "    " + shown(prices.getBid()) + " x " + shown(prices.getAsk());
    }

    private static String shown(String price) {
        return price == null || price.length() == 0 ? "-" : price;
    }
}
