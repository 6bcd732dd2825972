/*
 * Strike combo box paired with a white centred label, styled with the option chain font and a
 * black selection colour. The combo box and the label both start hidden. The model's
 * refreshSelection later makes one of them visible: showLabel for a single choice, showList
 * otherwise. The constructor registers this popup with its model, which is what lets the model
 * switch between the two.
 */
package feature.optionselector;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import veldaren.ComboStyle;
import veldaren.ModeComboBox;

import trader.common.ComponentFactory;

class StrikePulldownPopup extends ModeComboBox<String> implements ComboStyle {
    /**
     * Plain style and size 0 go through CenteredFontLabel to ComponentFactory.adjustFont together
     * with the look-and-feel label font.
     */
    private final JLabel label = new CenteredFontLabel("", Font.PLAIN, 0);

    @Override
    public Font getDisplayFont() {
        return FontType.OPTION_CHAIN.font();
    }

    @Override
    public Color getForegroundColor() {
        return null;
    }

    @Override
    public Color getBackgroundColor() {
        return null;
    }

    @Override
    public Color getSelectionColor() {
        return Color.BLACK;
    }

    @Override
    public Color getBorderColor() {
        return null;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }

    /**
     * This class never adds the label to a container, so the label shows only where some other
     * component places it.
     */
    public JLabel getLabel() {
        return label;
    }

    public StrikePulldownPopup(StrikeComboModel model) {
        super(model);
        label.setBorder(ComponentFactory.createLabelBorder());
        label.setForeground(Color.WHITE);
        label.setVisible(false);
        setVisible(false);
        model.setPulldown(this);
    }

    /**
     * The label and the combo box are swapped so that only one of them is visible at a time.
     */
    public void showLabel(String label) {
        this.label.setText(label);
        this.label.setVisible(true);
        setVisible(false);
    }

    public void showList() {
        label.setVisible(false);
        setVisible(true);
    }
}
