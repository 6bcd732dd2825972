package jclient;

/**
 * A row that shows a combination of contracts.
 */
public interface ComboRow {

    Article getCombo();
}
