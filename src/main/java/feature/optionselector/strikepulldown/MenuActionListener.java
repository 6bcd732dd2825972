package feature.optionselector.strikepulldown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects a preset entry of the strike menu when it is chosen.
 */
class MenuActionListener implements ActionListener {

    private final StrikeMenu menu;
    private final MenuItemModel item;

    MenuActionListener(StrikeMenu menu, MenuItemModel item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StrikeMenu.choose(menu, item);
    }

}
