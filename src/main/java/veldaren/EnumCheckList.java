package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * A list of enum values that can be chosen together, led by an ALL entry when asked for. In check
 * mode each row shows a check box and a click toggles its row alone; toggling ALL chooses every
 * row or none.
 */
public class EnumCheckList extends JList<Object> {
    /** The entry that stands for every value of the list. */
    public static final Object ALL = new Object() {
        @Override
        public String toString() {
            return "All";
        }
    };

    private final boolean withAll;

    public EnumCheckList(Object[] values, boolean withAll, boolean multiple) {
        super(entries(values, withAll));
        this.withAll = withAll;
        setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    private static Object[] entries(Object[] values, boolean withAll) {
        if (!withAll) {
            return values.clone();
        }
        Object[] entries = new Object[values.length + 1];
        entries[0] = ALL;
        System.arraycopy(values, 0, entries, 1, values.length);
        return entries;
    }

    public void setCheckMode(boolean check) {
        if (check) {
            setSelectionModel(new ToggleSelectionModel());
            setCellRenderer(new CheckRenderer());
        } else {
            setSelectionModel(new DefaultListSelectionModel());
            setCellRenderer(new DefaultListCellRenderer());
        }
    }

    /** A click (or one drag) toggles the row it starts on; ALL toggles every row. */
    private final class ToggleSelectionModel extends DefaultListSelectionModel {
        private boolean gestureStarted;

        @Override
        public void setSelectionInterval(int index0, int index1) {
            if (!gestureStarted) {
                boolean on = !isSelectedIndex(index0);
                if (withAll && index0 == 0) {
                    if (on) {
                        super.setSelectionInterval(0, getModel().getSize() - 1);
                    } else {
                        clearSelection();
                    }
                } else if (on) {
                    addSelectionInterval(index0, index1);
                } else {
                    removeSelectionInterval(index0, index1);
                    if (withAll) {
                        removeSelectionInterval(0, 0);
                    }
                }
            }
            if (getValueIsAdjusting()) {
                gestureStarted = true;
            }
        }

        @Override
        public void setValueIsAdjusting(boolean adjusting) {
            if (!adjusting) {
                gestureStarted = false;
            }
            super.setValueIsAdjusting(adjusting);
        }
    }

    private static final class CheckRenderer extends JCheckBox implements ListCellRenderer<Object> {
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                boolean focused) {
            setText(String.valueOf(value));
            setSelected(selected);
            setOpaque(true);
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            setFont(list.getFont());
            return this;
        }
    }
}
