package veldaren.menu;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Section titles inside popup menus: a bold label that cannot be chosen.
 */
public final class MenuTitles {

    private MenuTitles() {
    }

    public static JComponent createTitle(String text) {
        JLabel title = new JLabel(text);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        title.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
        return title;
    }

}
