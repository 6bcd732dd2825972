package jclient;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Text styles of the client, taken from the look and feel.
 */
public final class ClientStyles {

    private ClientStyles() {
    }

    /** The font and color of tooltips. */
    public static AttributeSet tooltipStyle() {
        SimpleAttributeSet style = new SimpleAttributeSet();
        Font font = UIManager.getFont("ToolTip.font");
        Color color = UIManager.getColor("ToolTip.foreground");
        StyleConstants.setFontFamily(style, font != null ? font.getFamily() : Font.DIALOG);
        StyleConstants.setFontSize(style, font != null ? font.getSize() : 12);
        StyleConstants.setForeground(style, color != null ? color : Color.BLACK);
        return style;
    }
}
