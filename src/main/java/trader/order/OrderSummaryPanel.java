/*
 * Swing panel summarizing a scale order dialog's entry and profit orders. The left side holds a
 * bold description label with Refresh and Export buttons; the right side holds a state label. All
 * data is read from the owning ScaleOrderDialog through its static accessors. Labels are filled
 * during construction and again whenever refresh is called. The description comes from the entry
 * order, or from the profit order when there is no entry. Compact mode drops several fields and
 * shows missing values as empty text instead of "--".
 */
package trader.order;

import jattrib.Attribute;
import jattrib.IntegerAttribute;
import jattrib.attribs.scale.FilledInitialComponentSize;
import jattrib.attribs.scale.ScaleIncrement;
import jattrib.attribs.scale.ScaleInitialComponentSize;
import jattrib.attribs.scale.ScaleProfitOffset;
import jattrib.attribs.scale.ScaleSubsequentComponentSize;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

import jclient.Order;

import ji18n.Language;

import jfix.Side;

import jmarketrules.MarketRules;

import veldaren.plaf.ColorTheme;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.common.tag.TagButton;
import trader.order.confirm.ConfirmLabel;

/**
 * Shows a summary of the scale order with refresh and export buttons.
 */
class OrderSummaryPanel extends JPanel {

    private ConfirmLabel entryLabel = new ConfirmLabel(); 
    private ConfirmLabel profitLabel = new ConfirmLabel();
    private TagButton refreshButton = new TagButton("Refresh");
    private TagButton exportButton = new TagButton("Export");
    
    final ScaleOrderDialog owner;
    
    OrderSummaryPanel(ScaleOrderDialog owner) {
        super(new BorderLayout());

        this.owner = owner;

        // Both labels take the buy color when the entry side is '1' and the sell color for any
        // other side; with no entry order they keep the default foreground.
        if (ScaleOrderDialog.getEntryOrder(this.owner) != null) {
            this.entryLabel.setForeground(ScaleOrderDialog.getEntryOrder(this.owner).getSide() == '1' ? ScaleOrderDialog.getBuyColor() : ScaleOrderDialog.getSellColor());
            this.profitLabel.setForeground(ScaleOrderDialog.getEntryOrder(this.owner).getSide() == '1' ? ScaleOrderDialog.getBuyColor() : ScaleOrderDialog.getSellColor());
        }

        // A throwaway JPanel supplies the default panel font so both labels match it; only the
        // entry label is made bold.
        JPanel panelDummy = new JPanel();
        entryLabel.setFont(ComponentFactory.toBold(panelDummy.getFont()));
        profitLabel.setFont(panelDummy.getFont());
        
        refreshButton.applyStyle();
        refreshButton.addActionListener(new RefreshAction(this, owner));

        exportButton.applyStyle();
        exportButton.addActionListener(new ExportAction(this, owner));
        
        layoutComponents();

        // Labels are filled before measuring, so the widened preferred size fits the first
        // description. Later refreshes keep this fixed size and do not re-measure.
        refreshLabels();

        Dimension prefSize = entryLabel.getPreferredSize();
        prefSize.width += 50;
        entryLabel.setPreferredSize(prefSize);
    }

    private void layoutComponents() {
        JPanel lpanel = ComponentFactory.createPanel(2);
        lpanel.add(entryLabel);
        lpanel.add(Box.createHorizontalStrut(10));
        lpanel.add(refreshButton);
        lpanel.add(Box.createHorizontalStrut(10));
        lpanel.add(exportButton);
        JPanel rpanel = ComponentFactory.createPanel(2);
        rpanel.add(profitLabel);

        JPanel panel = ComponentFactory.createPanel(3);
        panel.add(lpanel);
        panel.add(rpanel);
        add(panel, BorderLayout.NORTH);

        // Only under the "dark" theme are both subpanels made opaque with the dark background, and
        // the outer panel flagged with IgnoreDeepBg.
        if (ChartUtils.isEqual(ColorTheme.getName(), "dark")) {
            lpanel.setOpaque(true);
            lpanel.setBackground(UiColors.DARK_BACKGROUND);
            rpanel.setOpaque(true);
            rpanel.setBackground(UiColors.DARK_BACKGROUND);
            panel.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        }
    }
    
    private void refreshLabels() {
        // With neither order present, the labels keep their previous text. This guard is also what
        // keeps buildDescription from receiving a null leg.
        if (ScaleOrderDialog.getEntryOrder(owner) == null && ScaleOrderDialog.getProfitOrder(owner) == null) {
            return;
        }   
        
        entryLabel.setText(buildDescription());
        profitLabel.setText(buildPriceText());
        
    }

    /**
     * The cast requires an IntegerAttribute. Integer.MAX_VALUE marks an unset size and renders as
     * the blank marker instead of a number.
     */
    private String formatAttribute(Attribute attr, MarketRules fd) {
        int value = ((IntegerAttribute)attr).getValue();
        if (value == Integer.MAX_VALUE) {
            return blankMarker();
        }
        return MarketRules.formatSize(value);
    }
    
    /**
     * Each order's state describes itself. Equal texts, including both null, use the entry text.
     * If only one is non-empty, that one is used alone. Otherwise both are joined as entry tag:A;
     * Profit:B. A null result becomes an empty string.
     */
    private String buildPriceText() {
        String text = null;

        String entryText = (ScaleOrderDialog.getEntryOrder(owner) == null) ? null : ScaleOrderDialog.getEntryOrder(owner).getState().describe(ScaleOrderDialog.getEntryOrder(owner));  
        String profitText = (ScaleOrderDialog.getProfitOrder(owner) == null) ? null : ScaleOrderDialog.getProfitOrder(owner).getState().describe(ScaleOrderDialog.getProfitOrder(owner));
  
        if (!ChartUtils.isEqual(entryText, profitText)) {
            
            if (ChartUtils.isEmpty(profitText)) {
                text = entryText;
            } else if (ChartUtils.isEmpty(entryText)) {
                text = profitText;
            } else {
                text = ChainTags.ENTRY.getText() + ":" + entryText + "; " + Language.get("Profit") + ":" + profitText;
            }
            
        } else {
            text = entryText;
        }
        if (text == null) {
            text = "";
        }
        return text;
    }

    /**
     * Compact mode uses an empty string for missing values; full mode uses "--".
     */
    private String blankMarker() {
        return (ScaleOrderDialog.isCompact(this.owner)) ? "" : "--";
    }
    
    private String buildDescription()
    {
        // Callers must ensure at least one of the two orders exists; refreshLabels checks this.
        Order leg = ScaleOrderDialog.getEntryOrder(owner) == null ? ScaleOrderDialog.getProfitOrder(owner) : ScaleOrderDialog.getEntryOrder(owner);
        StringBuffer buffer = new StringBuffer(Side.toDisplayString(leg.getSide()));
        int quantity = leg.getAttributes().getQuantity();
        // An unset quantity prints as 0, unlike the scale sizes, which print the blank marker.
        if (quantity == Integer.MAX_VALUE) { // not set
            quantity = 0;
        }
        
        buffer.append(" ");
        buffer.append(MarketRules.formatSize(quantity));

        buffer.append(" ");
        buffer.append(leg.getContract().getDescription());

        buffer.append(" ");
        buffer.append(" @ ");
        // Order types that use an aux price show it in place of the limit price.
        buffer.append((leg.getOrderType().usesAuxPrice()) ? leg.getAuxPriceText() : leg.getLimitPriceText());  
        buffer.append(" ");

        // Attributes are looked up by the class of each singleton attribute type.
        Attribute attr = leg.getAttributes().get(ScaleInitialComponentSize.INSTANCE.getClass());
        if (attr == null) {
            buffer.append(blankMarker());
        } else {
            buffer.append(formatAttribute(attr, ScaleOrderDialog.getOrderContext(this.owner).getMarketRules()));
        }

        // Full mode yields initial x subsequent, a space, increment x profit offset, e.g. "100x50
        // 0.10x0.20". Compact mode shows only the initial size.
        if (!ScaleOrderDialog.isCompact(this.owner)) {
            buffer.append("x");

            attr = leg.getAttributes().get(ScaleSubsequentComponentSize.INSTANCE.getClass());
            if (attr != null) {
                buffer.append(formatAttribute(attr, ScaleOrderDialog.getOrderContext(this.owner).getMarketRules()));
            } else {
                buffer.append(blankMarker());
            }

            buffer.append(" ");
            attr = leg.getAttributes().get(ScaleIncrement.INSTANCE.getClass());
            if (attr != null) {
                String text = attr.format(ScaleOrderDialog.getOrderContext(this.owner).getMarketRules(), leg);
                buffer.append(text);
            } else {
                buffer.append(blankMarker());
            }
            buffer.append("x");
        }

        // Without a profit order, the blank marker fills the offset position and the restore
        // fields are never appended.
        if (ScaleOrderDialog.getProfitOrder(this.owner) == null) {
            buffer.append(blankMarker());
            return buffer.toString();
        }
       
        if (!ScaleOrderDialog.isCompact(this.owner)) {
            attr = ScaleOrderDialog.getProfitOrder(this.owner).getAttributes().get(ScaleProfitOffset.INSTANCE.getClass());
            if (attr == null) {
                buffer.append(blankMarker());
            } else {
                buffer.append(attr.format(ScaleOrderDialog.getOrderContext(this.owner).getMarketRules(), ScaleOrderDialog.getProfitOrder(this.owner)));
            }
        }
        
        // Restore output is driven by the profit order's flag, but the filled initial size is read
        // from the leg, which is the entry order when one exists.
        if (ScaleOrderDialog.getProfitOrder(this.owner).getAttributes().isRestoreEnabled()) {
            buffer.append(" ");
            buffer.append(ScaleOrderDialog.getRestoreLabel());
            if (!ScaleOrderDialog.isCompact(this.owner)) {
                buffer.append(" [" + ScaleOrderDialog.getFilledLabel() + " ");
    
                attr = leg.getAttributes().get(FilledInitialComponentSize.INSTANCE.getClass());
                if (attr != null) {
                    buffer.append(formatAttribute(attr, ScaleOrderDialog.getOrderContext(this.owner).getMarketRules()));
                } else {
                    buffer.append(blankMarker());
                }
    
                buffer.append("]");
            }
        }
            
        return buffer.toString();
    }

    /**
     * Static entry point for same-package callers to re-run refreshLabels after the dialog's
     * orders change.
     */
    static void refresh(OrderSummaryPanel panel) {
        panel.refreshLabels();
    }
}
