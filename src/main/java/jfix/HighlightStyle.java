/*
 * Holds a foreground color, a background color and a translated label, and applies them to a Swing
 * component.
 */
package jfix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jutils.ChartUtils;

public class HighlightStyle
{

    public Color getForeground()
    {
        return foreground;
    }

    public Color getBackground()
    {
        return background;
    }

    public String getLabel() {
		return label;
	}

	private Color foreground;
    private Color background;
    private String label;

    HighlightStyle(Color foreground, Color background, String label)
    {
        this.foreground = foreground;
        this.background = background;
        // The label is translated once here and stored, so later lookups always return this same
        // text.
        this.label = Language.translate(label);
    }

    /**
     * The colors are set on any component, but the text changes only for a JLabel and only when
     * flag is true.
     */
    public void applyTo(Component component, boolean flag)
    {
        component.setForeground(foreground);
        component.setBackground(background);
        if(flag && component instanceof JLabel)
        {
            JLabel textLabel = (JLabel)component;
            String text = textLabel.getText();
            // An empty text becomes the label itself. Otherwise the label is appended in brackets:
            // text "Buy" with label "High" becomes "Buy (High)".
            if(ChartUtils.isEmpty(text))
                textLabel.setText(label);
            else
                textLabel.setText((new StringBuilder()).append(text).append(" (").append(label).append(")").toString());
        }
    }

}
