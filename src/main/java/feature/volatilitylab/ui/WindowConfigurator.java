/*
 * Builds a group of linked volatility lab windows around one article and hands them to the desktop
 * manager. The constructor creates the main window configuration in the next free frame slot and
 * records its name. Each addWindow call adds a floating child window whose content comes from a
 * ContentMode and whose owner name is that main name. applyFontScale then scales every
 * configuration if the lab font size has changed and applies the settings. Only windows added
 * before that call are part of what it applies.
 */
package feature.volatilitylab.ui;

import feature.desktop.DesktopType;
import feature.desktop.DesktopWindows;
import feature.font.FontType;
import feature.volatilitylab.base.ContentMode;
import feature.volatilitylab.base.SettingsBook;
import feature.volatilitylab.base.VolatilityLabContent;

import java.awt.Rectangle;
import java.util.Iterator;

import jclient.Article;

import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.WindowsSettingsLabsHelper;

import trader.common.SlotKey;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

class WindowConfigurator {
    /**
     * Article passed to each new content's updateQuote in addWindow.
     */
    private final Article session;
    private final WindowGroup group;
    private final WindowsSettings settings;
    private final WindowConfiguration configuration;
    /**
     * Name of the main configuration, set on every child window as its owner name.
     */
    private final String title;

    WindowConfigurator(WindowGroup windowGroup, Article article, Rectangle rectangle) {
        this.settings = new WindowsSettings();
        this.session = article;
        this.group = windowGroup;
        this.configuration = this.createConfiguration(rectangle);
        this.title = this.configuration.getName();
    }

    /**
     * The factor is current size over initial size, used for both axes; for example, an initial 12
     * and a current 15 give 1.25. With Flags.mode 0 and equal sizes, scaling is skipped but the
     * settings are still applied.
     */
    void applyFontScale() {
        int n = Flags.mode;
        float f = FontType.VOLATILITY_LAB.getInitialFontData().getSize();
        float f2 = FontType.VOLATILITY_LAB.fontData().getSize();
        if (n == 0) {
            if (f != f2) {
                float f3 = f2 / f;
                ScaleFactor scaleFactor = new ScaleFactor(f3, f3);
                scaleFactor.setOffset(FontType.VOLATILITY_LAB.getOffsetFromInitial());
                // This includes the main configuration, since the constructor added it to
                // settings.
                Iterator iterator = this.settings.configurations();
                do {
                    if (!iterator.hasNext()) break;
                    ((WindowConfiguration)iterator.next()).scale(scaleFactor);
                    if (n != 0) return;
                } while (n == 0);
            }
            WindowsSettingsLabsHelper.apply(this.configuration, this.settings, DesktopType.VOLATILITY_LAB);
            ShowVolatilityLabAction.application().getDesktopManager().apply(this.settings);
        }
    }

    /**
     * n to n4 are x, y, width and height. The slot from the content's settings book is copied and
     * marked floating, and its key identifies the configuration.
     */
    void addWindow(ChainTag chainTag, int n, int n2, int n3, int n4, ContentMode contentMode) {
        VolatilityLabContent volatilityLabContent = contentMode.newContent();
        volatilityLabContent.updateQuote(this.session);
        SettingsBook settingsBook = volatilityLabContent.getSettingsBook();
        SlotKey slotKey = settingsBook.getSlot().copy();
        slotKey.setFloating(true);
        WindowConfiguration windowConfiguration = new WindowConfiguration(settingsBook.getType(), slotKey.getKey());
        windowConfiguration.setSlotKey(slotKey);
        windowConfiguration.setX(n);
        windowConfiguration.setY(n2);
        windowConfiguration.setWidth(n3);
        windowConfiguration.setHeight(n4);
        windowConfiguration.setVisible(true);
        windowConfiguration.setLinked(true);
        windowConfiguration.setGroup(this.group);
        windowConfiguration.setOwnerName(this.title);
        if (Flags.mode != 0) return;
        // A null tag leaves the configuration's title unset.
        if (chainTag != null) {
            windowConfiguration.setTitle(chainTag.getText());
        }
        windowConfiguration.setContent(volatilityLabContent);
        this.settings.add(windowConfiguration);
    }

    private WindowConfiguration createConfiguration(Rectangle rectangle) {
        // Takes the workspace's next free frame slot and registers this main configuration first
        // in settings.
        WindowConfiguration windowConfiguration = DesktopWindows.createWindowConfig(ShowVolatilityLabAction.application().getDesktopManager().getWorkspace().getFrameSlots().nextFreeSlot(), this.group, ChainTags.VOLATILITY_LAB.getText(), ChainTags.VOLATILITY_LAB_WINDOW.getId(), rectangle, false, true);
        this.settings.add(windowConfiguration);
        return windowConfiguration;
    }
}
