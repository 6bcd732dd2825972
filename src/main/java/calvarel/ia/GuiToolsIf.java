/*
 * Declares the Swing helpers that the program asks of its GUI layer. These cover the palette and
 * build details, problem reporting, popup menus that look like buttons, action and zoom buttons,
 * styling for label-like and insert/delete buttons, a tabbed pane UI, separator items and icons. A
 * calendar panel is also built here and is told about date changes through callbacks passed in
 * when it is created.
 */
package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.plaf.TabbedPaneUI;

@DontObfuscate
public interface GuiToolsIf {

    public static final String ZOOM_COMMAND = "ZOOM";
    public static final String UNZOOM_COMMAND = "UNZOOM";

    String colorPalletName();
    boolean isDarkPallet();

    boolean isNightlyBuild();
    String getBuildNo();
    void reportProblem();
    /**
     * The four popup-menu overloads differ in two ways: items come either as varargs sharing one
     * action command or as a map, and a fontScale may or may not be given.
     */
    public JPanel createButtonLikePopupMenu(String buttonText, String actionCommand,
            JMenuItem... menuItems);
    public JPanel createButtonLikePopupMenu(String buttonText, String actionCommand,
            float fontScale, JMenuItem... menuItems);
    public JPanel createButtonLikePopupMenu(String buttonText, Map<String, JMenuItem> menuItems);
    public JPanel createButtonLikePopupMenu(String buttonText, float fontScale, Map<String, JMenuItem> menuItems);
    public JPanel createActionMenuButton(String buttonText, String buttonTip,
            ActionListener actionListener);
    public JPanel createZoomActionMenuButton(String buttonText, String buttonTip,
            ActionListener actionListener);
    public void applyLabelLikeUI(JButton button);
    public void applyInsertDeleteButton(JButton button);
    public Color getInsertDeleteFocusedWindowColor();
    TabbedPaneUI createCustomBackgroundTabbedPaneUI();
    JMenuItem createSeparatorItem(String text);
    javax.swing.Icon getIcon(String resource, int size);
    public java.awt.Image getRiskNavIconImage();

    /**
     * Both callbacks are fixed when the panel is created; the nested interfaces below declare no
     * methods, so callers hold only the types.
     */
    GuiToolsIf.CalendarPanelIf getCalendarPanel(GuiToolsIf.CalendarValueChangedIf callback, Runnable clearCalendarSelectionCallback);

    /**
     * The calendar panel that GuiToolsIf.getCalendarPanel makes.
     */
    @DontObfuscate
    public interface CalendarPanelIf {
    }

    /**
     * Told when the date of a GuiToolsIf calendar panel changes.
     */
    @DontObfuscate
    public interface CalendarValueChangedIf {
    }
}
