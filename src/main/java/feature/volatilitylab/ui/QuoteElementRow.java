/*
 * One row of the quote list: a checkbox tinted by RowColorProvider and toggled through
 * QuoteToggleListener, followed by the element's formatted name, plus a remove control for custom
 * rows. An invalid element gets a disabled checkbox and an empty label.
 */
package feature.volatilitylab.ui;

import feature.font.FontType;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.BackgroundUtils;

import jcolumn.style.LabelFormatter;

import trader.common.ColorScheme;
import trader.configuration.data.QuoteElement;

class QuoteElementRow
extends JPanel {
    final QuoteElementEditor owner;

    public QuoteElementRow(QuoteElementEditor quoteElementPanel2, boolean bl, QuoteElement quoteElement) {
        super();
        this.owner = quoteElementPanel2;
        int n = Flags.mode;
        JCheckBox jCheckBox = new JCheckBox();
        jCheckBox.setEnabled(quoteElement.isValid());
        jCheckBox.setIcon(new TintedIcon(ColorScheme.CHECKBOX.getIcon(), new RowColorProvider(this, quoteElementPanel2, quoteElement)));
        jCheckBox.addItemListener(new QuoteToggleListener(this, quoteElementPanel2, quoteElement));
        JLabel nameLabel = new JLabel();
        nameLabel.setForeground(Color.WHITE);
        nameLabel.setFont(FontType.VOLATILITY_LAB.font());
        boolean bl2 = quoteElement.isValid();
        // With Flags.mode 0, the row reads left to right as checkbox, 5-pixel strut, label, then
        // the optional remove control. bl2 is then reused to hold whether the row is custom.
        if (n == 0) {
            if (bl2) {
                nameLabel.setText(LabelFormatter.format(quoteElement.article(), nameLabel, false));
            }
            nameLabel.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.add(jCheckBox);
            this.add(Box.createHorizontalStrut(5));
            this.add(nameLabel);
            if (n != 0) return;
            bl2 = bl;
        }
        if (bl2) {
            RemoveElementControl elementLabelPanel = new RemoveElementControl(this, null, ColorScheme.REMOVE, quoteElementPanel2, quoteElement);
            this.add(elementLabelPanel.getComponent());
        }
        this.setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));
        // Left alignment keeps rows flush inside the owner's vertical BoxLayout, level with the
        // editor strip, which uses the same value.
        this.setAlignmentX(0.0f);
        BackgroundUtils.applyBackground(this, Color.BLACK);
    }
}
