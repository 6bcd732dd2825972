package jtoolbar;

/** A toolbar item that stands for a gap between the items around it. */
public class SeparatorItem extends ToolbarItem {

    private SeparatorItem() {
        super("SEPARATOR", "Separator", null, null);
    }

    /** A new separator; each one is its own item, so it can be removed alone. */
    public static SeparatorItem create() {
        return new SeparatorItem();
    }
}
