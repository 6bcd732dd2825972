/*
 * Blink settings, each pairing a display tag with a flag for whether to blink. Each is stored as
 * the tag's key and displayed as the tag's text. The static helpers build one group of mutually
 * exclusive radio buttons with one button per constant. These are either menu items bound to
 * actions on the workspace SLB config, or plain buttons.
 */
package feature.slb;

import java.awt.Container;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;

import jclient.AppContext;

import jxmlable.ISafeEnumXmlable;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

public enum SlbBlinkType implements ISafeEnumXmlable {

    ALWAYS(ChainTags.BLINK_ALWAYS, true);

    private final ChainTag m_tag;
    private final boolean m_shouldBlink;

    private SlbBlinkType(ChainTag tag, boolean shouldBlink) {
        m_tag = tag;
        m_shouldBlink = shouldBlink;
    }

    public boolean shouldBlink() {
        return m_shouldBlink;
    }

    @Override
    public String toSafeString() {
        return m_tag.getKey();
    }

    @Override
    public String toString() {
        return m_tag.getText();
    }

    public TraderAction createAction(final SlbConfig config) {
        return new BlinkTypeAction(this, m_tag.getText(), config);
    }

    private static SlbConfig config() {
        return AppContext.getInstance().getWorkspace().getConfigs().getSlbConfig();
    }

    public static void addRadioButtonsToMenu(Container menu) {
        ButtonGroup buttonGroup = new ButtonGroup();
        for (SlbBlinkType type : values()) {
            JRadioButtonMenuItem radioButton = type.createAction(config()).createRadioButtonMenuItem();
            menu.add(radioButton);
            buttonGroup.add(radioButton);
            // Only the constant equal to the config's current blink-on-rerate value is selected;
            // if that value is null, none is.
            radioButton.setSelected(type == config().getBlinkOnRerate());
        }
    }

    public static JRadioButton[] createRadioButtons() {
        ButtonGroup buttonGroup = new ButtonGroup();
        List<JRadioButton> items = new LinkedList<>();
        for (SlbBlinkType type : values()) {
            // These buttons carry only the display text, with no action attached and no initial
            // selection.
            JRadioButton radioButton = new JRadioButton(type.toString());
            buttonGroup.add(radioButton);
            items.add(radioButton);
        }
        JRadioButton[] buttons = new JRadioButton[items.size()];
        items.toArray(buttons);
        return buttons;
    }
}
