package jclient.page;

import javax.swing.JCheckBox;

import jattrib.attribs.history.CompletedEventType;

/** A check box for one option of a filter mask. */
class MaskToggle extends JCheckBox {
    private final CompletedEventType option;

    MaskToggle(CompletedEventType option) {
        super(option.toString());
        this.option = option;
    }

    CompletedEventType getOption() {
        return option;
    }
}
