/*
 * Closed set of main window types. The static block creates each one as an instance of a fixed
 * subclass with an id and key. Each type supplies its menubar, toolbar, desktop, anchor window and
 * title tag, and its label and description are read from that tag. Lookups by id or name fall back
 * to AOM, and readResolve swaps a deserialized instance for a constant looked up by id.
 */
package feature.mainwin;

import feature.anchorwindow.AnchorWindow;
import feature.desktop.DesktopType;

import jfix.TwsEnum;

import jxmlable.INative;
import jxmlable.IReadResolvable;

import trader.common.tag.ChainTag;

public abstract class MainWinType extends TwsEnum implements IReadResolvable, INative {
    public static final MainWinType NONE;
    public static final MainWinType AOM;
    public static final MainWinType VIEW_ONLY;
    public static final MainWinType MOSAIC;
    /**
     * Holds AOM, VIEW_ONLY and MOSAIC but not NONE, unlike the menubar and toolbar arrays; byId
     * and byName search only this array.
     */
    public static final MainWinType[] VALUES;

    public static MainWinType byId(int id) {
        return (MainWinType) lookup(VALUES, AOM, id);
    }

    public static MainWinType byName(String name) {
        return (MainWinType) lookup(VALUES, AOM, name);
    }

    private MainWinType(int id, String key) {
        super(id, key);
    }

    @Override
    public Object readResolve() {
        // Maps a deserialized instance back to a constant by id, since callers compare types with
        // == and !=.
        return byId(getId());
    }

    public static MainWinType findByKey(String key) {
        // The key is the decimal id that getKey writes; text that is not a number makes parseInt
        // throw NumberFormatException.
        return byId(Integer.parseInt(key));
    }

    @Override
    public String getKey() {
        // The id as a decimal string, for example "1" for AOM, not the "aom" passed to the
        // constructor; findByKey parses it back.
        return "" + getId();
    }

    public String getLabel() {
        return this.getTag().getText();
    }

    public String getDescription() {
        return this.getTag().getDescription();
    }

    /** Whether the main window of the type has the frame decorations of a window: all but NONE. */
    public boolean isDecorated() {
        return this != NONE;
    }

    public abstract ToolbarType getToolbar();

    public abstract MenubarType getMenubar();

    public abstract DesktopType getDesktop();

    public abstract AnchorWindow getAnchorWindow();

    public abstract ChainTag getTag();

    /**
     * Package-private route to the private constructor for the subclasses. The parameter only
     * gives it a distinct signature, and every subclass shown passes null.
     */
    MainWinType(int id, String key, NoneMainWinType o) {
        this(id, key);
    }

    static {
        NONE = new NoneMainWinType(0, "none");
        AOM = new AomMainWinType(1, "aom");
        VIEW_ONLY = new ViewOnlyMainWinType(2, "viewonly");
        MOSAIC = new MosaicMainWinType(3, "mosaic");
        // Built after every constant exists, so none of its entries is null.
        VALUES = new MainWinType[]{AOM, VIEW_ONLY, MOSAIC};
    }
}
