package veldaren;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.border.Border;

/**
 * A list of values drawn as check boxes (see {@link CheckBoxCellRenderer}) under a check box that
 * sets an option (see {@link CheckBoxActionListener}). While it marks, the values other than the
 * current one get the marked border.
 */
abstract class CheckBoxOwner {

    /** The value that marking leaves unmarked. */
    static Object currentValue;
    static final Border markedBorder = BorderFactory.createLineBorder(Color.GRAY);
    static final Border plainBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    static final NumberFormat valueFormat = new DecimalFormat("0.##");

    private final JCheckBox checkBox;
    private final Action option;

    CheckBoxOwner(Action option) {
        this.option = option;
        this.checkBox = new JCheckBox(option);
        checkBox.addActionListener(new CheckBoxActionListener(this));
    }

    /** Whether the list is active; an inactive one is drawn faded. */
    abstract boolean isActive();

    /** Whether the values other than the current one are marked. */
    abstract boolean isMarking();

    /** Shows the option's new state. */
    abstract void update();

    static JCheckBox getCheckBox(CheckBoxOwner owner) {
        return owner.checkBox;
    }

    static Action getOption(CheckBoxOwner owner) {
        return owner.option;
    }

    static boolean isActive(CheckBoxOwner owner) {
        return owner.isActive();
    }

    static boolean isMarking(CheckBoxOwner owner) {
        return owner.isMarking();
    }

    static void update(CheckBoxOwner owner) {
        owner.update();
    }
}
