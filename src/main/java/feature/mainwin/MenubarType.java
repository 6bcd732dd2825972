/*
 * Closed set of menubar types, each naming the menu action classes for a main window. The static
 * block first fills shared item lists: one per type, plus a Mosaic list without pages. It then
 * creates the four constants, whose getItems return those lists through the package getters.
 * Lookups by id or name fall back to NONE, the key is the decimal id, and readResolve maps
 * deserialized instances back to a constant.
 */
package feature.mainwin;

import java.util.ArrayList;
import java.util.List;

import jclient.action.UiAction;
import jclient.action.ui2menu.AccountMenu;
import jclient.action.ui2menu.ConfigureMenu;
import jclient.action.ui2menu.HelpMenu;
import jclient.action.ui2menu.MosaicEditMenu;
import jclient.action.ui2menu.MosaicFileMenu;
import jclient.action.ui2menu.ToolsMenu;
import jclient.action.ui2menu.TradeMenu;
import jclient.action.ui2menu.TradingEditMenu;
import jclient.action.ui2menu.TradingFileMenu;
import jclient.action.ui2menu.TradingHelpMenu;
import jclient.action.ui2menu.ViewMenu;
import jclient.action.ui2menu.ViewOnlyFileMenu;

import jfix.TwsEnum;

import jxmlable.INative;
import jxmlable.IReadResolvable;

public abstract class MenubarType extends TwsEnum implements IReadResolvable, INative {
    /**
     * The item lists are shared. Every getItems call for a type returns the same mutable
     * ArrayList, so a change made through it is seen by all callers.
     */
    private static final List<Class<? extends UiAction>> noItems = new ArrayList(0);
    private static final List<Class<? extends UiAction>> aomItems = new ArrayList();
    private static final List<Class<? extends UiAction>> viewOnlyItems = new ArrayList();
    private static final List<Class<? extends UiAction>> mosaicItems = new ArrayList();
    /**
     * The Mosaic menus without ViewMenu, which MosaicMenubarType returns when pages are disabled.
     */
    private static final List<Class<? extends UiAction>> mosaicPagelessItems;
    public static final MenubarType NONE;
    public static final MenubarType AOM;
    public static final MenubarType VIEW_ONLY;
    public static final MenubarType MOSAIC;
    /**
     * Unlike MainWinType.VALUES, this includes NONE, which is also the lookup fallback.
     */
    public static final MenubarType[] VALUES;

    public static MenubarType byId(int id) {
        return (MenubarType) lookup(VALUES, NONE, id);
    }

    public static MenubarType byName(String name) {
        return (MenubarType) lookup(VALUES, NONE, name);
    }

    private MenubarType(int id, String key) {
        super(id, key);
    }

    /**
     * True for NONE, and also for null when ToolbarType.checkMode is 0. With any other checkMode,
     * null gives false, because null is not NONE.
     */
    public static boolean isNone(MenubarType type) {
        MenubarType candidate = type;
        if (ToolbarType.checkMode == 0) {
            if (candidate == null) {
                return true;
            }

            candidate = type;
        }

        if (candidate == NONE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object readResolve() {
        // Looks the constant up again by id, so a deserialized copy is replaced by the shared
        // instance.
        return byId(this.getId());
    }

    public static MenubarType findByKey(String key) {
        // Parses the decimal id written by getKey; other text throws NumberFormatException.
        return byId(Integer.parseInt(key));
    }

    @Override
    public String getKey() {
        return "" + this.getId();
    }

    public abstract List<Class<? extends UiAction>> getItems();

    MenubarType(int id, String key, NoneMenubarType o) {
        this(id, key);
    }

    /**
     * The raw List return types let the subclasses return these as List<Class<? extends UiAction>>
     * through an unchecked conversion.
     */
    static List getNoItems() {
        return noItems;
    }

    static List getAomItems() {
        return aomItems;
    }

    static List getViewOnlyItems() {
        return viewOnlyItems;
    }

    static List getMosaicItems() {
        return mosaicItems;
    }

    static List getMosaicPagelessItems() {
        return mosaicPagelessItems;
    }

    static {
        // Each list keeps the order of the adds below; for example, AOM runs file, edit, view,
        // trade, account, tools, configure, help.
        aomItems.add(TradingFileMenu.class);
        aomItems.add(TradingEditMenu.class);
        aomItems.add(ViewMenu.class);
        aomItems.add(TradeMenu.class);
        aomItems.add(AccountMenu.class);
        aomItems.add(ToolsMenu.class);
        aomItems.add(ConfigureMenu.class);
        aomItems.add(TradingHelpMenu.class);
        viewOnlyItems.add(ViewOnlyFileMenu.class);
        viewOnlyItems.add(ConfigureMenu.class);
        viewOnlyItems.add(HelpMenu.class);
        mosaicItems.add(MosaicFileMenu.class);
        mosaicItems.add(ViewMenu.class);
        mosaicItems.add(MosaicEditMenu.class);
        mosaicItems.add(HelpMenu.class);
        // Assigned here and not at its declaration, so it has to be created before the adds that
        // follow.
        mosaicPagelessItems = new ArrayList();
        mosaicPagelessItems.add(MosaicFileMenu.class);
        mosaicPagelessItems.add(MosaicEditMenu.class);
        mosaicPagelessItems.add(HelpMenu.class);
        NONE = new NoneMenubarType(0, "none");
        AOM = new AomMenubarType(1, "aom");
        VIEW_ONLY = new ViewOnlyMenubarType(2, "viewonly");
        MOSAIC = new MosaicMenubarType(3, "mosaic");
        // Filled after all item lists, so any constant's getItems already finds its list
        // populated.
        VALUES = new MenubarType[]{NONE, AOM, VIEW_ONLY, MOSAIC};
    }
}
