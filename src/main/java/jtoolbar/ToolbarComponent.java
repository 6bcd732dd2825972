package jtoolbar;

/** A component of a toolbar that stands for some of the toolbar's items. */
public interface ToolbarComponent {

    /** Whether the component stands for the item. */
    boolean matches(ToolbarItem item);
}
