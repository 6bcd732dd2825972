package veldaren.spinner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A number entry field with a status mark beside it. Each edit is checked by checkInput: the text
 * that parses and that every validator accepts is put in the output list.
 */
public class NumberSpinner extends JPanel {

    /** Accepts or refuses a parsed value. */
    public interface Validator {
        boolean accept(double value);
    }

    /** The mark beside the field: a check when the input holds, a cross when it does not. */
    public static class StatusIndicator extends JLabel {
        public void setValid(boolean valid) {
            setText(valid ? "\u2713" : "\u2717");
            setForeground(valid ? new Color(0x2e7d32) : Color.RED);
        }
    }

    private final JTextField field = new JTextField(8);
    private final StatusIndicator status = new StatusIndicator();
    private final List<Validator> validators = new ArrayList<Validator>();

    public NumberSpinner() {
        super(new BorderLayout(2, 0));
        add(field, BorderLayout.CENTER);
        add(status, BorderLayout.EAST);
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { recheck(); }
            public void removeUpdate(DocumentEvent e) { recheck(); }
            public void changedUpdate(DocumentEvent e) { recheck(); }
        });
    }

    private void recheck() {
        checkInput(new ArrayList<String>(), field.getText());
    }

    /** Puts the input in output when it parses and every validator accepts it. */
    public void checkInput(List<String> output, String input) {
        double value = parse(input);
        if (Double.isNaN(value))
            return;
        for (Validator v : validators) {
            if (!v.accept(value))
                return;
        }
        output.add(input.trim());
    }

    private static double parse(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The entered value, NaN when the text is no number. */
    public double doubleValue() {
        return parse(field.getText());
    }

    public void setValue(double value) {
        field.setText(value == Double.MAX_VALUE || Double.isNaN(value) ? "" : String.valueOf(value));
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    /** The listener is told of every edit of the field. */
    public void addValueListener(DocumentListener listener) {
        field.getDocument().addDocumentListener(listener);
    }

    public StatusIndicator statusIndicator() {
        return status;
    }

    public JTextField textField() {
        return field;
    }
}
