package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * An editable combo box that remembers what was typed in it: each new value goes to the front of
 * its history and to the end of its items (see {@link ComboEditListener}).
 */
public class ComboBoxWithSuggestionBox extends JComboBox<String> {

    private final List<String> history = new ArrayList<String>();

    public ComboBoxWithSuggestionBox() {
        setEditable(true);
        addActionListener(new ComboEditListener(this));
    }

    /** The values typed, the last one first. */
    static List<String> historyOf(ComboBoxWithSuggestionBox box) {
        return box.history;
    }
}
