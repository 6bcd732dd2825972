/*
 * On each action, copies the options panel's toggle state to two controls: the tag selector given
 * at construction and the panel's dependent component. Both are enabled when the toggle is on and
 * both are disabled when it is off.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.tag.TagSelector;

class EnableOnSelectListener implements ActionListener {
    final TagOptionsPanel this$0;
    final TagSelector target;

    EnableOnSelectListener(TagOptionsPanel this$0, TagSelector target) {
        this.this$0 = this$0;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        boolean selected = TagOptionsPanel.getToggle(this$0).isSelected();
        target.setEnabled(selected);
        TagOptionsPanel.getDependent(this$0).setEnabled(selected);
    }
}
