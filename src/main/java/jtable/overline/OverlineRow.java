package jtable.overline;

/**
 * The overline that a model shows above one row; it can be switched off and on.
 */
public class OverlineRow<R> {

    private final R row;
    private final OverlineModel<R> model;
    private boolean enabled = true;

    public OverlineRow(R row, OverlineModel<R> model) {
        this.row = row;
        this.model = model;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
