/*
 * Button bar entry that creates a button with no text showing the colour scheme's button icon;
 * pressing it only writes a log message.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import trader.common.ColorScheme;

final class IconButtonItem implements ButtonBarItem {
    IconButtonItem(int minimumHeight) {
        height = minimumHeight;
    }

    @Override
    public AbstractButton createButton() {
        AbstractButton aButton = new JButton(null, ColorScheme.BUTTON_ICON.getIcon());
        // The width follows the icon, so a 16-pixel-wide icon gives a 16-pixel-wide button; the
        // height comes from the constructor.
        aButton.setSize(ColorScheme.BUTTON_ICON.getIcon().getIconWidth(), height);
        return aButton;
    }

    @Override
    public void handlePress(ActionEvent e) {
        jutils.ChartUtils.log("Icon Pressed");
    }

    @Override
    public int getType() {
        return 0;
    }

    final int height;
}
