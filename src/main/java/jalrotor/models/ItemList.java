package jalrotor.models;

import java.util.ArrayList;

/**
 * A list of items, as a desktop host registers its windows.
 */
public class ItemList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
