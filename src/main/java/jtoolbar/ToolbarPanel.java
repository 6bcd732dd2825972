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
      Font paramFont,
      ToolbarItem paramToolbarItem1,
      ToolbarItem[] paramArrayOfToolbarItem,
      boolean paramBoolean1,
      boolean paramBoolean2) {
    boolean bool = ToolbarButtonBase.flowFlag;
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    Font localFont = paramFont;
    if (!bool) {
      if (localFont != null) {
        // The title font is one point smaller than the given font, e.g. 12 becomes 11. A null font
        // leaves component fonts untouched.
        localFont = paramFont.deriveFont(paramFont.getSize() - 1.0F);
      }
    }
    JPanel jPanel = new JPanel();
    // In stacked mode the title panel is a 2-row grid with a 5px gap: the label above, the first
    // item's button below. Otherwise it is a single row.
    jPanel.setLayout(
        (LayoutManager)
            (paramBoolean1
                ? new GridLayout(2, 1, 0, 5)
                : new BoxLayout(jPanel, BoxLayout.X_AXIS)));
    jPanel.setOpaque(false);
    IconHolder icon = ClientFlags.iconFor(getClient());
    JLabel jLabel = new JLabel(ChainTags.TITLE.getText(), icon.getIcon(), SwingConstants.LEFT);
    if (!bool) {
      if (localFont != null) {
        ChartUtils.applyFont(localFont, jLabel);
      }
      jPanel.add(jLabel);
    }
    if (!bool) {
      if (!paramBoolean1) {
        jPanel.add(Box.createHorizontalStrut(1));
      }
      // The first item always goes into the title panel next to the label, never into the items
      // panel.
      createButton(
          tab,
          paramBoolean1,
          paramBoolean2,
          localFont,
          jPanel,
          paramToolbarItem1,
          context);
    }
    JPanel jPanel1 = new JPanel();
    jPanel1.setOpaque(false);
    int i = 0;
    ToolbarItem[] items = paramArrayOfToolbarItem;
    int length = items.length;
    int index = 0;
    boolean bool2;
    while (true) {
      // Hidden items get no button. The counter i counts only the visible buttons, so the grid
      // gets one row per button. For example, 4 items with 1 hidden gives GridLayout(3, 1).
      if (index < length) {
        ToolbarItem toolbarItem1 = items[index];
        if (!bool) {
          bool2 = toolbarItem1.isHidden();
          if (bool) {
            break;
          }
          if (!bool2) {
            StackedToolbarButton stackedToolbarButton =
                createButton(tab, paramBoolean1, paramBoolean2, localFont, jPanel1, toolbarItem1, context);
            // Keeps the button of JtsToolbar.popupItem for showMenu. If that item is absent or
            // hidden, showMenu does nothing.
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
      // The layout is set after the loop because the grid row count is only known once the visible
      // buttons are counted.
      jPanel1.setLayout(
          (LayoutManager)
              (paramBoolean1
                  ? new GridLayout(i, 1, 0, 3)
                  : new BoxLayout(jPanel1, BoxLayout.X_AXIS)));
      if (bool) {
        return;
      }
      bool2 = paramBoolean1;
      break;
    }
    // In stacked mode both panels sit between vertical glue, so they are centered vertically in
    // the toolbar height.
    if (bool2) {
      jPanel =
          ComponentFactory.createBoxPanel(
              BoxLayout.Y_AXIS, new Component[] {Box.createVerticalGlue(), jPanel, Box.createVerticalGlue()});
      jPanel.setOpaque(false);
      jPanel1 =
          ComponentFactory.createBoxPanel(
              BoxLayout.Y_AXIS, new Component[] {Box.createVerticalGlue(), jPanel1, Box.createVerticalGlue()});
      jPanel1.setOpaque(false);
    }
    // Fixed spacing: 2px at both ends and 6px between the title panel and the items panel.
    add(Box.createHorizontalStrut(2));
    add(jPanel);
    add(Box.createHorizontalStrut(6));
    add(jPanel1);
    add(Box.createHorizontalStrut(2));
    setOpaque(false);
  }

  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** Show popup menu */
  public void showMenu(feature.selector.SelectorContext paramd) {
    // Returns quietly when there is no popup button or the button has no popup menu.
    boolean bool = ToolbarButtonBase.flowFlag;
    StackedToolbarButton obj = specialButton;
    if (!bool) {
      if (obj == null) {
        return;
      }
      obj = specialButton;
    }
    JPopupMenu jPopupMenu = obj.getPopupMenu();
    if (!bool) {
      if (jPopupMenu == null) {
        return;
      }
      paramd.destroy();
    }
    getClient().getUiManager().getPopupHandler().showPopup(jPopupMenu, paramd);
  }

  // -----------------

  // / PRIVATE METHODS

  // -----------------

  private StackedToolbarButton createButton(
      TradingTab tab,
      boolean paramBoolean1,
      boolean paramBoolean2,
      Font paramFont,
      JPanel paramJPanel,
      ToolbarItem paramToolbarItem,
      ToolbarContext context) {
    boolean bool = ToolbarButtonBase.flowFlag;
    HotkeyEntry[] arrayOfHotkey2 = paramToolbarItem.getHotkeys();
    jclient.page.ToggleAction ab1 = paramToolbarItem.getAction();
    // Mode 1 means the item is an IBISbToolbarItemButton. It supplies alignment, padding and bold.
    // Any other item gets alignment 0 (SwingConstants.CENTER), no padding and a plain font.
    int mode = paramToolbarItem instanceof IBISbToolbarItemButton ? 1 : 0;
    int i;
    int j;
    boolean bool2;
    settled:
    {
      if (!bool) {
        if (mode != 0) {
          IBISbToolbarItemButton button = (IBISbToolbarItemButton) paramToolbarItem;
          i = button.getAlignment();
          // Padding applies only when both paramBoolean1 and paramBoolean2 are true. Otherwise it
          // is 0.
          int padding = paramBoolean1 ? 1 : 0;
          padded:
          {
            if (!bool) {
              if (padding == 0) {
                padding = 0;
                break padded;
              }
              padding = paramBoolean2 ? 1 : 0;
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
      i = mode;
      j = 0;
      bool2 = false;
    }
    StackedToolbarButton stackedToolbarButton = new StackedToolbarButton(tab, paramToolbarItem.getName(),
        paramToolbarItem.getShortName(), arrayOfHotkey2, ab1, i, context);
    // Padding becomes empty space in pixels on the left and right, e.g. padding 4 gives 4px on
    // each side.
    stackedToolbarButton.setBorder(BorderFactory.createEmptyBorder(0, j, 0, j));
    if (!bool) {
      if (paramFont != null) {
        Font font = paramFont;
        // Bold is only applied when a font was given. With a null font the button keeps its own
        // font.
        if (bool2) {
          font = font.deriveFont(Font.BOLD);
        }
        ChartUtils.applyFont(font, stackedToolbarButton);
      }
      paramJPanel.add(stackedToolbarButton);
      if (bool) {
        return stackedToolbarButton;
      }
    }
    // In a horizontal row each button is followed by a 1px strut. The stacked grid needs none.
    if (!paramBoolean1) {
      paramJPanel.add(Box.createHorizontalStrut(1));
    }
    return stackedToolbarButton;
  }

  /** Fixed to the preferred size */
  @Override
  public Dimension getMaximumSize() {
    // Keeps BoxLayout from stretching the panel beyond its preferred size.
    return getPreferredSize();
  }

  /** {@link ToolbarComponent} */
  @Override
  public boolean matches(ToolbarItem paramToolbarItem) {
    // This panel only claims items that are IBISbToolbarItem instances.
    return paramToolbarItem instanceof IBISbToolbarItem;
  }
}
