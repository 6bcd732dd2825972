package feature.optionselector.strikepulldown;

/**
 * A custom entry whose value the user types; the value class (Integer or Double) governs parsing.
 */
public class NumberItemModel<E extends Enum<E>> extends MenuItemModel<E> {

    private final Class<?> valueClass;

    NumberItemModel(String label, E type, String value, boolean selected, Class<?> valueClass) {
        super(Kind.CUSTOM, label, type, value, selected);
        this.valueClass = valueClass;
    }

    public Class<?> getValueClass() {
        return valueClass;
    }

}
