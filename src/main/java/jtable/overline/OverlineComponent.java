package jtable.overline;

/**
 * A component that an overline shows above a table row, told when the table adds, moves, shows
 * or hides it.
 */
public interface OverlineComponent {

    OverlineDataType getDataType();

    void dispose();

    void onAddedToTable();

    void onIndexChanged(int index);

    void onShown();

    void onHidden();
}
