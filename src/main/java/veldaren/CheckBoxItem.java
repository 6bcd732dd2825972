/*
 * Button bar entry that creates a check box labelled "Cb B", initially checked, at the height
 * given at construction; pressing it only writes a log message.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

final class CheckBoxItem implements ButtonBarItem {
    CheckBoxItem(int minimumHeight) {
        height = minimumHeight;

    }

    @Override
    public AbstractButton createButton() {
        AbstractButton aButton = new JCheckBox("Cb B", true);
        // The width is fixed at 50, and the height is the constructor's minimum height.
        aButton.setSize(50, height);
        return aButton;
    }

    @Override
    public void handlePress(ActionEvent e) {
        jutils.ChartUtils.log("Cb B Pressed");
    }

    @Override
    public int getType() {
        return 0;
    }

    final int height;
}
