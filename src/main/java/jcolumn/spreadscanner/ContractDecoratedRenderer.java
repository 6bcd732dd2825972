package jcolumn.spreadscanner;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import feature.spreadscanner.SpreadScannerRow;

import jcolumn.ContractStyle;
import jcolumn.MultiTextRenderer;
import jcolumn.style.StyleDecoratedRenderer;

import trader.common.ColorScheme;

/**
 * The renderer of the contract of a spread scanner row: the styled legs, after a check box that
 * tells whether the row is chosen.
 */
public class ContractDecoratedRenderer extends StyleDecoratedRenderer {

    private static final long serialVersionUID = 1L;

    /** The check box ahead of a contract. */
    public static final class CheckIcon {
        /** How the check box shows: unchecked, checked (the row is chosen), or disabled. */
        public enum State {
            NORMAL(ColorScheme.CHECK_ICON),
            SELECTED(ColorScheme.CHECK_ICON_SELECTED),
            DISABLED(ColorScheme.CHECK_ICON_DISABLED);

            private final ColorScheme scheme;

            private State(ColorScheme scheme) {
                this.scheme = scheme;
            }

            public Icon icon() {
                return scheme.icon();
            }
        }

        private CheckIcon() {
        }
    }

    private ContractStyle style = ContractStyle.DEFAULT;
    private String iconTooltip;
    /** The room the check box took ahead of the text when a cell was last drawn. */
    private final Rectangle checkBox = new Rectangle();

    public Rectangle checkBox() {
        return checkBox;
    }

    public ContractStyle getStyle() {
        return style;
    }

    public void setStyle(ContractStyle style) {
        this.style = style;
    }

    /** The tooltip of the check box when the mouse is over it, else null. */
    public String getTooltip(MouseEvent event) {
        Icon icon = getIcon();
        return icon != null && event != null && event.getX() % Math.max(1, getWidth()) < icon.getIconWidth() + 2 ? iconTooltip : null;
    }

    /**
     * Puts the check box of the row's state ahead of the text (checked for a chosen row, disabled
     * for a row without a contract) and gives the width it takes.
     */
    public int updateIcons(SpreadScannerRow row, MultiTextRenderer label, boolean selected) {
        CheckIcon.State state = row.getContract() == null ? CheckIcon.State.DISABLED
                : row.isChosen() ? CheckIcon.State.SELECTED : CheckIcon.State.NORMAL;
        Icon icon = new ColoredCheckIcon(label.getBackground(), state);
        label.setIcon(icon);
        iconTooltip = row.isChosen() ? "Chosen for the spread" : "Click to choose for the spread";
        checkBox.setSize(icon.getIconWidth() + label.getIconTextGap(), label.getHeight());
        return checkBox.width;
    }
}
