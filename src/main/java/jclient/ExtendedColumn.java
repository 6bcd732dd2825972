package jclient;

/**
 * A column that takes a setting, such as the way it shows its values.
 */
public interface ExtendedColumn {

	void applySetting(String setting);
}
