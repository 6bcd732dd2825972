package feature.optionselector.strikepulldown;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Enter in a custom value field takes the typed number as the entry's value, selects the entry
 * and closes the menu; Escape closes the menu. A text that is not a number is ignored.
 */
class NumberFieldKeyListener extends KeyAdapter {

    private final NumberMenuItem item;
    private final StrikeMenu menu;
    private final NumberItemModel model;

    NumberFieldKeyListener(NumberMenuItem item, StrikeMenu menu, NumberItemModel model) {
        this.item = item;
        this.menu = menu;
        this.model = model;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            menu.setVisible(false);
            return;
        }
        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        JFormattedTextField field = NumberMenuItem.getTextField(item);
        try {
            field.commitEdit();
        } catch (ParseException ex) {
            return;
        }
        Object value = field.getValue();
        if (!(value instanceof Number)) {
            return;
        }
        model.setValue(String.valueOf(value));
        menu.setVisible(false);
        StrikeMenu.choose(menu, model);
    }

}
