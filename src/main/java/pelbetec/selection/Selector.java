package pelbetec.selection;

/** Tells what the selections it makes are made in (see SelectionTarget). */
public interface Selector {

	Object[] getContexts();
}
