package feature.optionselector.strikepulldown;

/**
 * One entry of a strike pull-down menu: a title, a preset action or a custom value field. The type
 * tells which kind of strike selection the entry stands for; the value is its text ("8", "1.5").
 */
public class MenuItemModel<E extends Enum<E>> {

    public enum Kind {
        TITLE, ACTION, CUSTOM
    }

    private final Kind kind;
    private final String label;
    private final E type;
    private String value;
    private boolean selected;

    MenuItemModel(Kind kind, String label, E type, String value, boolean selected) {
        this.kind = kind;
        this.label = label;
        this.type = type;
        this.value = value;
        this.selected = selected;
    }

    public Kind getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public E getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return label;
    }

}
