/*
 * Builds one row of the date selection: a color-icon checkbox next to either a DatePickerField or
 * a fixed white label. DateColorProvider and DayCheckListener connect the checkbox to the owning
 * DateSelectionPanel. The index chooses the kind of row.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.CustomDate;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.ColorScheme;

class DateRowPanel extends JPanel {
    int rowHeight = 16;
    int rowWidth = 108;
    CustomDate date;
    int index;
    final DateSelectionPanel owner;

    public DateRowPanel(DateSelectionPanel owner, CustomDate date, int index) {
        this.owner = owner;
        this.date = date;
        this.index = index;

        JCheckBox cb = new JCheckBox(new ColorIcon(ColorScheme.CHECKBOX_UNCHECKED.getImage(), new DateColorProvider(this, owner)));
        cb.addItemListener(new DayCheckListener(this, owner));

        // An index of -1 marks a read-only row, which gets a label; any index of 0 or more gets a
        // picker wired to the checkbox through DateValueModel.
        JComponent text = index >= 0 ? createPicker(cb) : createLabel();
        text.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        // Equal minimum and maximum sizes pin the text part to 108 by 16 pixels inside the
        // BoxLayout.
        text.setMinimumSize(new Dimension(rowWidth, rowHeight));
        text.setMaximumSize(new Dimension(rowWidth, rowHeight));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(cb);
        add(Box.createHorizontalStrut(5));
        add(text);

        setBorder(BorderFactory.createEmptyBorder(2, 15, 2, 5));
        setAlignmentX(0);
    }

    private JLabel createLabel() {
        // Reached only for index -1 rows, where date must not be null because toString is called
        // on it.
        JLabel label = new JLabel(date.toString());
        label.setForeground(Color.WHITE);
        return label;
    }

    private DatePickerField createPicker(JCheckBox cb) {
        DatePickerField sdp = new DatePickerField(new DateValueModel(this, cb));
        sdp.setBackground(Color.DARK_GRAY);
        sdp.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        return sdp;
    }
}
