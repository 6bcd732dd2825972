package jclient.selectmenu;

import jfix.AliasEntry;
import jfix.SecTypeIssuer;

/**
 * Picks the entries a selection menu lists: the alias rows and the positions it accepts.
 */
public interface MenuFilter {

    boolean matchesRow(AliasEntry alias);

    boolean matchesPosition(SecTypeIssuer positionContract);
}
