package jcolumn;

/**
 * A column whose header the user may retitle; an empty title keeps the column's own header.
 */
public interface TitledColumn {

	String getTitle();

	void setTitle(String title);
}
