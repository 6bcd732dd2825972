/*
 * Closed set of toolbar types, each naming the toolbar setting it uses from the application
 * settings. The static block creates the four constants. Lookups by id or name fall back to NONE,
 * the key is the decimal id, and readResolve maps deserialized instances back to a constant.
 * checkMode is a mutable static that MenubarType and TabFrameFactory read to choose between
 * branches.
 */
package feature.mainwin;

import jclient.AppContext;

import jfix.TwsEnum;

import belvalio.Settings;
import belvalio.ToolbarSetting;

import jxmlable.INative;
import jxmlable.IReadResolvable;

public abstract class ToolbarType extends TwsEnum implements IReadResolvable, INative {
    public static final ToolbarType NONE;
    public static final ToolbarType AOM;
    public static final ToolbarType VIEW_ONLY;
    public static final ToolbarType MOSAIC;
    public static final ToolbarType[] VALUES;
    /**
     * Nothing in this class assigns it, so it keeps the int default of 0 unless other code changes
     * it; the readers named above take their main branches at 0.
     */
    public static int checkMode;

    private static AppContext getApp() {
        return AppContext.getInstance();
    }

    private static Settings loadSettings() {
        return getApp().getSettings();
    }

    public static ToolbarType byId(int id) {
        return (ToolbarType) lookup(VALUES, NONE, id);
    }

    public static ToolbarType byName(String name) {
        return (ToolbarType) lookup(VALUES, NONE, name);
    }

    private ToolbarType(int id, String key) {
        super(id, key);
    }

    /**
     * Unlike MenubarType.isNone, null counts as none whatever checkMode is.
     */
    public static boolean isNone(ToolbarType type) {
        if (type == null || type == NONE) {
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

    public static ToolbarType findByKey(String key) {
        // Parses the decimal id written by getKey; other text throws NumberFormatException.
        return byId(Integer.parseInt(key));
    }

    @Override
    public String getKey() {
        return "" + this.getId();
    }

    public abstract ToolbarSetting getToolbarSetting();

    ToolbarType(int id, String key, NoneToolbarType o) {
        this(id, key);
    }

    /**
     * Fetched from the application context on each call, so subclasses read the settings object
     * the context currently holds.
     */
    static Settings getSettings() {
        return loadSettings();
    }

    static {
        NONE = new NoneToolbarType(0, "none");
        AOM = new AomToolbarType(1, "aom");
        VIEW_ONLY = new ViewOnlyToolbarType(2, "viewonly");
        MOSAIC = new MosaicToolbarType(3, "mosaic");
        // Includes NONE, which is also the lookup fallback.
        VALUES = new ToolbarType[]{NONE, AOM, VIEW_ONLY, MOSAIC};
    }
}
