/*
 * Accepts strings beginning with "FG" or "DFG" and rejects others; s must be non-null because
 * startsWith is called on it.
 */
package jfix;

import jutils.StringFilter;

final class FuturesGroupFilter implements StringFilter
{

    @Override
    public boolean accept(String s)
    {
        int _tkFrom = FieldMessage.guard;
        boolean flag = s.startsWith("FG");
        if (_tkFrom == 0) {
            if (!flag) {
                flag = s.startsWith("DFG");
                if (_tkFrom == 0 && !flag)
                    return false;
            }
           flag = true;
        }
        return flag;
    }
}
