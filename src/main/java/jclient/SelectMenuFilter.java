/*
 * Menu filter for the ticker menu: it keeps alias rows whose text contains the string form of
 * SecType.FILTER_TYPE anywhere, and positions whose security type reports itself supported.
 */
package jclient;

import jclient.selectmenu.MenuFilter;
import jfix.AliasEntry;
import jfix.SecTypeIssuer;
import jfix.SecType;

class SelectMenuFilter implements MenuFilter {

    final TickerMenu owner;
    
    SelectMenuFilter(TickerMenu owner) {
        this.owner = owner;
    }

    @Override
    public boolean matchesRow(AliasEntry alias) {
        return alias.getText().indexOf(SecType.FILTER_TYPE.toString()) >= 0;
    }

    @Override
    public boolean matchesPosition(SecTypeIssuer positionContract) {
        return positionContract.getSecType().isSupported();
    }

}
