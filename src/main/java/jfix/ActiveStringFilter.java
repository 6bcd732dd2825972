/*
 * String filter that accepts a string whenever StringRules.isActive holds for it.
 */
package jfix;

import jutils.StringFilter;

final class ActiveStringFilter
    implements StringFilter
{

    @Override
    public boolean accept(String s)
    {
        return StringRules.isActive(s);
    }

}
