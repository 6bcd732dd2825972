package jclient;

/**
 * Hears the changes of the font data of one font type.
 */
public interface FontDataListener extends FontListener {
}
