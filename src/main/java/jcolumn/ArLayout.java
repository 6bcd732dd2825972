package jcolumn;

import java.util.ArrayList;

import jclient.AppContext;

/**
 * A list of column layouts, found by name. Unless a subclass leaves them out, it starts with
 * copies of the application's layouts.
 */
public class ArLayout extends ArrayList<Layout> {

    /** The class of the layouts the list holds. */
    public Class<? extends Layout> getItemClass() {
        return Layout.class;
    }

    /** Whether init copies the application's layouts into the list. */
    protected boolean includesDefaults() {
        return true;
    }

    /** Fills the list: with copies of the application's layouts that it lacks, when it includes them. */
    public void init(AppContext app) {
        if (!includesDefaults()) {
            return;
        }
        ArLayout defaults = app.getLayouts();
        if (defaults == null || defaults == this) {
            return;
        }
        for (Layout layout : defaults) {
            if (find(layout.getName()) == null) {
                add(layout.copy());
            }
        }
    }

    /** The layout with the name, or null. */
    public Layout find(String name) {
        for (Layout layout : this) {
            if (name == null ? layout.getName() == null : name.equals(layout.getName())) {
                return layout;
            }
        }
        return null;
    }

    public Layout findLayout(String name) {
        return find(name);
    }
}
