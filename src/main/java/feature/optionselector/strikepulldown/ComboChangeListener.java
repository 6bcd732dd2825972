package feature.optionselector.strikepulldown;

/**
 * Told when the selection or the items of a strike pull-down model change.
 */
public interface ComboChangeListener {

    void onComboChanged();

}
