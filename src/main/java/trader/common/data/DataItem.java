package trader.common.data;

import java.util.Set;

import jfix.SecType;

/**
 * An entry of a data menu: its label, its caption, and the security types it is offered for (all,
 * unless a subclass narrows them).
 */
public class DataItem {
    private final String label;
    private final String caption;

    public DataItem(String label, String caption) {
        this.label = label;
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public String getCaption() {
        return caption;
    }

    public boolean accepts(SecType type) {
        return type != null;
    }

    /** Offered for the symbols when it is offered for their type and there are symbols. */
    public boolean accepts(Set<String> symbols, SecType type) {
        return symbols != null && !symbols.isEmpty() && accepts(type);
    }
}
