/*
 * Builds a summary page for the cash withdrawal wizard: a left-aligned block of market value, cash
 * and withdrawal figures at the top, a divider, and an empty content panel below it. The page
 * replaces the base page's layout with its own, takes its preferred size from the wizard dialog,
 * and paints a horizontal gradient behind its children.
 */
package portfolio.model;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jutils.ChartUtils;

import trader.common.DividerPanel;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;

import obtator.jutils.DebugFlags;

class AccountSummaryPanel extends BaseWizardPage {

    final JPanel contentPanel = new JPanel();
    /**
     * The constructor gives this label no text.
     */
    final JLabel withdrawLabel = new JLabel("", JLabel.RIGHT);
    final CashWithdrawalWizard host;

    public AccountSummaryPanel(CashWithdrawalWizard host, String title, Dimension size) {
        super(title, size);
        boolean i = InvestmentModel.testMode;
        this.host = host;
        removeAll(); // override the wizard settings

        JPanel marketValue = new JPanel(new GridLayout(3, 2, 2, 2));
        marketValue.add(new TagLabel("Market_Value", ":"));
        // Amounts are formatted by ChartUtils.formatAmount and followed by the base currency. Both
        // are read once, when the page is built.
        marketValue.add(new JLabel(ChartUtils.formatAmount(CashWithdrawalWizard.getMarketValue(host)) + " "
                + CashWithdrawalWizard.getSharedClient().getAccountInfo().getBaseCurrency(), JLabel.RIGHT));
        marketValue.add(new TagLabel("Cash_txt", ":"));
        marketValue.add(new JLabel(ChartUtils.formatAmount(CashWithdrawalWizard.getCash(host)) + " "
                + CashWithdrawalWizard.getSharedClient().getAccountInfo().getBaseCurrency(), JLabel.RIGHT));
        marketValue.add(new TagLabel("Withdraw", ":"));
        marketValue.add(withdrawLabel);

        JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        northPanel.add(marketValue);
        northPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 2, 10));

        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        this.add(northPanel);
        this.add(new DividerPanel(0.001, 0.65));
        this.add(contentPanel);
        // Turning off opacity lets the gradient drawn in paint show through.
        ComponentFactory.setOpaque(this, false);

        // With DebugFlags.enabled, each new panel flips the shared InvestmentModel.testMode, which
        // switches the paths taken in OrderAggregator and the other classes that read it.
        if (DebugFlags.enabled) {
            InvestmentModel.testMode = !i;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return host.getDialogSize();
    }

    @Override
    void setupLayout() {
        //Don't do anything here -- override the standard layout
    }

    @Override
    public void paint(Graphics g) {
        // The gradient runs from x 0 to 1.5 times the visible width, so the right edge gets only
        // two thirds of the way to the end colour. A copy of the Graphics takes the paint and is
        // then disposed, which leaves the caller's paint unchanged. super.paint then draws the
        // children over the fill.
        Rectangle bounds = getVisibleRect();
        GradientPaint paint =
                new GradientPaint(
                0.0F,
                0.0F,
                UIManager.getColor("SectionHeader.gradientBegin"),
                (int) (bounds.width * 1.5),
                0.0F,
                UIManager.getColor("SectionHeader.gradientEnd"),
                false);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(paint);
        g2.fillRect(0, 0, bounds.width, bounds.height);
        g2.dispose();
        super.paint(g);
    }
}
