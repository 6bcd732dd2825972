/*
 * A JLabel that centres its text and forces a fixed style and size onto every font it is given,
 * deriving each new font from the one passed in.
 */
package feature.optionselector;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import trader.common.ComponentFactory;

class CenteredFontLabel extends JLabel {
    private final int size;
    private final int style;

    public CenteredFontLabel(String label, int style, int size) {
        super(label);
        this.size = size;
        this.style = style;
        setFont(UIManager.getFont("Label.font"));
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Any setFont call made while the JLabel constructor runs sees style and size still at zero,
     * so the constructor re-applies the label font after assigning them.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(ComponentFactory.adjustFont(font.deriveFont(style), size));
    }
}
