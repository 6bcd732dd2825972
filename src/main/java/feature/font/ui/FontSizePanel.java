package feature.font.ui;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AppContext;

import veldaren.plaf.SizeIcon;
import veldaren.plaf.FlatActionButton;

import scanner.sidecar.PanelLayout;

import trader.action.ChainAction;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * Panel containing font size adjustment controls.
 * Includes buttons for increasing/decreasing font size and a checkbox 
 * for a font setting.
 */
public class FontSizePanel extends JPanel
{
    /**
     * Field initializers run before the constructor body, so both actions exist when their buttons
     * are built.
     */
    private ChainAction decreaseAction = new DecreaseFontAction(this, ChainTags.FONT_DECREASE.text());
    private ChainAction increaseAction = new IncreaseFontAction(this, ChainTags.FONT_INCREASE.text());

    /**
     * Gets the application settings instance from the main application context.
     * @return The application settings instance
     */
    private static AppContext getSettings()
    {
        return AppContext.instance();
    }

    /**
     * Creates a new font size adjustment panel with all UI components.
     */
    public FontSizePanel()
    {
        setOpaque(false);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
        JPanel contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new PanelLayout());
        JPanel buttonRow = new JPanel();
        // The controls are laid out in a row, indented 20 px by the strut.
        buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.X_AXIS));
        buttonRow.add(Box.createHorizontalStrut(20));
        FlatActionButton increaseButton = new FlatActionButton(increaseAction, ChainTags.FONT_INCREASE_LABEL.text());
        // LEFT puts the increase label before its icon. The decrease button
        // keeps the default placement.
        increaseButton.setHorizontalTextPosition(SwingConstants.LEFT);
        FlatActionButton decreaseButton = new FlatActionButton(decreaseAction, ChainTags.FONT_DECREASE_LABEL.text());
        increaseButton.setIcon(new SizeIcon(SizeIcon.INCREASE));
        buttonRow.add(decreaseButton);
        buttonRow.add(ComponentFactory.gap());
        decreaseButton.setIcon(new SizeIcon(SizeIcon.DECREASE));
        buttonRow.add(increaseButton);
        buttonRow.add(Box.createHorizontalGlue());
        buttonRow.setOpaque(false);
        contentPanel.add(ComponentFactory.gap());
        contentPanel.add(buttonRow);
        contentPanel.add(ComponentFactory.gap());
        JCheckBox checkBox = new JCheckBox(ChainTags.FONT_OPTION_LABEL.text());
        // The listener is added before setSelected. setSelected fires no ActionEvent, so loading
        // the stored value does not write it back.
        checkBox.addActionListener(new CheckBoxActionListener(this, checkBox));
        checkBox.setSelected(getSettings().settings().displaySettings().isFontOption());
        // Only the size is changed, so this keeps the base font's style. The button glyphs, by
        // contrast, are bold.
        checkBox.setFont(FontType.MOSAIC.font().deriveFont(10F));
        checkBox.setOpaque(false);
        contentPanel.add(ComponentFactory.createPanel(0, new Component[] 
        		{
                checkBox, Box.createHorizontalGlue()
        		}
        ));
        add(contentPanel);
    }

    /**
     * Static accessor for settings from the action and listener classes.
     * @return The application settings instance
     */
    static AppContext getSharedSettings()
    {
        return getSettings();
    }
}
