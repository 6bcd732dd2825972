package jcolumn;

import java.util.ArrayList;

import jclient.AppContext;

/**
 * A list of column layouts, found by name. Unless a subclass leaves them out, it starts with
 * the default layouts.
 */
public class ArLayout extends ArrayList<Layout> {

    /** The class of the layouts the list holds. */
    public Class<? extends Layout> getItemClass() {
        return Layout.class;
    }

    /** Whether init adds the default layouts. */
    protected boolean includesDefaults() {
        return true;
    }

    /**
     * Fills the list with a layout of each default kind that it lacks: the application's layout of
     * that name if it has one (a copy), else a new one.
     */
    public void init(AppContext app) {
        if (!includesDefaults()) {
            return;
        }
        for (Layouts kind : Layouts.values()) {
            Layout fresh = kind.create();
            if (find(fresh.getName()) == null) {
                Layout known = app.getLayouts().findLayout(fresh.getName());
                add(known != null ? known.copy() : fresh);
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
