/*
 * Builds a titled group of toolbar buttons. A title label with the client's icon and the first
 * item's button sit beside or above each other, and one StackedToolbarButton per visible item goes
 * into a second panel. The stacked flag switches both panels between a horizontal BoxLayout and a
 * one-column GridLayout, and allowPadding lets IBISbToolbarItemButton items add side padding in
 * stacked mode. The button for JtsToolbar.popupItem is kept so showMenu can later open its popup
 * through the client's popup handler. The panel is transparent and never grows past its preferred
 * size.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import jclient.AppContext;

import jclient.page.ClientFlags;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.IconHolder;
import trader.tab.TradingTab;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

/** Common components panel */
public class ToolbarPanel extends JPanel implements ToolbarComponent {
  // INSTANCE FIELDS

  // / Button whose popup menu is shown by showMenu
  private StackedToolbarButton specialButton;

  // / Defaults for struts
  private static final int STRUT_SMALL = 6;
  private static final int STRUT_LARGE = 8;

  private static AppContext getClient() {
    return AppContext.getInstance();
  }

  // -----------------

  // / CONSTRUCTORS

  // -----------------

  public ToolbarPanel(
      ToolbarContext context,
      TradingTab tab,
      Font font,
      ToolbarItem firstItem,
      ToolbarItem[] toolbarItems,
      boolean stacked,
      boolean allowPadding) {
    boolean bool = ToolbarButtonBase.flowFlag;
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    Font titleFont = font;
    if (!bool) {
      if (titleFont != null) {
        // A non-null font is shrunk by one point for the title and every button, so 12pt becomes
        // 11pt; a null font leaves all fonts untouched.
        titleFont = font.deriveFont(font.getSize() - 1.0F);
      }
    }
    JPanel titlePanel = new JPanel();
    // Stacked mode puts the title label above the first item's button in a two-row grid with a 5px
    // vertical gap; otherwise they sit side by side.
    titlePanel.setLayout(
        (LayoutManager)
            (stacked
                ? new GridLayout(2, 1, 0, 5)
                : new BoxLayout(titlePanel, BoxLayout.X_AXIS)));
    titlePanel.setOpaque(false);
    IconHolder icon = ClientFlags.iconFor(getClient());
    JLabel titleLabel = new JLabel(ChainTags.TITLE.getText(), icon.getIcon(), SwingConstants.LEFT);
    if (!bool) {
      if (titleFont != null) {
        ChartUtils.applyFont(titleFont, titleLabel);
      }
      titlePanel.add(titleLabel);
    }
    if (!bool) {
      if (!stacked) {
        // In the horizontal layout a 1px strut separates the title label from the first button.
        titlePanel.add(Box.createHorizontalStrut(1));
      }
      // The first item always gets a button in the title panel, even when hidden, and it is never
      // kept as specialButton.
      createButton(
          tab,
          stacked,
          allowPadding,
          titleFont,
          titlePanel,
          firstItem,
          context);
    }
    JPanel itemsPanel = new JPanel();
    itemsPanel.setOpaque(false);
    int i = 0;
    ToolbarItem[] items = toolbarItems;
    int length = items.length;
    int index = 0;
    boolean bool2;
    // Walks toolbarItems once and skips hidden items. i counts only the buttons actually created,
    // so five items with two hidden give a 3-row grid.
    while (true) {
      if (index < length) {
        ToolbarItem toolbarItem1 = items[index];
        if (!bool) {
          bool2 = toolbarItem1.isHidden();
          if (bool) {
            break;
          }
          if (!bool2) {
            StackedToolbarButton stackedToolbarButton =
                createButton(tab, stacked, allowPadding, titleFont, itemsPanel, toolbarItem1, context);
            // Identity check: the button built for JtsToolbar.popupItem is kept so showMenu can
            // open its popup menu.
            if (toolbarItem1 == JtsToolbar.popupItem) {
              specialButton = stackedToolbarButton;
            }
            i++;
          }
          index++;
        }
        if (!bool) {
          continue;
        }
        DebugFlags.state = !DebugFlags.state;
      }
      // The layout is set after the buttons are added because the row count i is known only once
      // the loop ends; rows are 3px apart.
      itemsPanel.setLayout(
          (LayoutManager)
              (stacked
                  ? new GridLayout(i, 1, 0, 3)
                  : new BoxLayout(itemsPanel, BoxLayout.X_AXIS)));
      if (bool) {
        return;
      }
      bool2 = stacked;
      break;
    }
    // In stacked mode each panel is wrapped between vertical glue so it stays vertically centred
    // when the toolbar is taller than its content.
    if (bool2) {
      titlePanel =
          ComponentFactory.createBoxPanel(
              BoxLayout.Y_AXIS, new Component[] {Box.createVerticalGlue(), titlePanel, Box.createVerticalGlue()});
      titlePanel.setOpaque(false);
      itemsPanel =
          ComponentFactory.createBoxPanel(
              BoxLayout.Y_AXIS, new Component[] {Box.createVerticalGlue(), itemsPanel, Box.createVerticalGlue()});
      itemsPanel.setOpaque(false);
    }
    // Fixed gaps: 2px at both ends and 6px between the title and the items.
    add(Box.createHorizontalStrut(2));
    add(titlePanel);
    add(Box.createHorizontalStrut(6));
    add(itemsPanel);
    add(Box.createHorizontalStrut(2));
    setOpaque(false);
  }

  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** Show popup menu */
  public void showMenu(feature.selector.SelectorContext selectorContext) {
    // Returns early when no popupItem button was built or it has no popup menu. Only when the
    // popup is shown is selectorContext destroyed afterwards.
    boolean bool = ToolbarButtonBase.flowFlag;
    StackedToolbarButton button = specialButton;
    if (!bool) {
      if (button == null) {
        return;
      }
      button = specialButton;
    }
    JPopupMenu jPopupMenu = button.getPopupMenu();
    if (!bool) {
      if (jPopupMenu == null) {
        return;
      }
    }
    getClient().getUiManager().getPopupHandler().showPopup(jPopupMenu, selectorContext);
    selectorContext.destroy();
  }

  // -----------------

  // / PRIVATE METHODS

  // -----------------

  private StackedToolbarButton createButton(
      TradingTab tab,
      boolean stacked,
      boolean allowPadding,
      Font baseFont,
      JPanel panel,
      ToolbarItem item,
      ToolbarContext context) {
    boolean bool = ToolbarButtonBase.flowFlag;
    HotkeyEntry[] hotkeys = item.getHotkeys();
    jclient.page.ToggleAction action = item.getAction();
    // Only IBISbToolbarItemButton items carry their own alignment, padding and bold setting.
    int mode = item instanceof IBISbToolbarItemButton ? 1 : 0;
    int i;
    int j;
    boolean bool2;
    settled:
    {
      if (!bool) {
        if (mode != 0) {
          IBISbToolbarItemButton button = (IBISbToolbarItemButton) item;
          i = button.getAlignment();
          // Padding applies only when both stacked and allowPadding are true. Otherwise it
          // is 0.
          int padding = stacked ? 1 : 0;
          padded:
          {
            if (!bool) {
              if (padding == 0) {
                padding = 0;
                break padded;
              }
              padding = allowPadding ? 1 : 0;
            }
            if (!bool) {
              if (padding != 0) {
                padding = button.getPadding();
              } else {
                padding = 0;
              }
            }
          }
          j = padding;
          bool2 = button.isBold();
          if (!bool) {
            break settled;
          }
        }
        mode = 0;
      }
      // With flowFlag clear, this is reached only for other items: alignment 0
      // (SwingConstants.CENTER), no padding and a plain font.
      i = mode;
      j = 0;
      bool2 = false;
    }
    StackedToolbarButton stackedToolbarButton = new StackedToolbarButton(tab, item.getName(),
        item.getShortName(), hotkeys, action, i, context);
    // Padding j becomes equal left and right empty insets; a padding of 4 gives top 0, left 4,
    // bottom 0, right 4.
    stackedToolbarButton.setBorder(BorderFactory.createEmptyBorder(0, j, 0, j));
    if (!bool) {
      if (baseFont != null) {
        Font font = baseFont;
        // Bold items get a bold copy of the base font, leaving the shared base font unchanged for
        // later buttons.
        if (bool2) {
          font = font.deriveFont(Font.BOLD);
        }
        ChartUtils.applyFont(font, stackedToolbarButton);
      }
      panel.add(stackedToolbarButton);
      if (bool) {
        return stackedToolbarButton;
      }
    }
    // In the horizontal layout a 1px strut follows each button; the grid layouts supply their own
    // gaps.
    if (!stacked) {
      panel.add(Box.createHorizontalStrut(1));
    }
    return stackedToolbarButton;
  }

  /** Fixed to the preferred size */
  @Override
  public Dimension getMaximumSize() {
    // Capping at the preferred size stops a parent BoxLayout from stretching this panel.
    return getPreferredSize();
  }

  /** {@link ToolbarComponent} */
  @Override
  public boolean matches(ToolbarItem item) {
    // Claims every IBISbToolbarItem as belonging to this component.
    return item instanceof IBISbToolbarItem;
  }
}
