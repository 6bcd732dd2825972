package jcolumn;

/**
 * The cell that hosts the parts of a contract cell; a part is made for it.
 */
public interface PopupAccess {
}
