/*
 * Holds two rectangles fixed at construction. The getters are private, so other code in the
 * package reads them through the static firstOf and secondOf helpers.
 */
package trader.common;

import java.awt.Rectangle;

class RectanglePair
{
    private final Rectangle first;
    private final Rectangle second;
    
    private Rectangle getSecond()
    {
        return second;
    }
    
    private Rectangle getFirst()
    {
        return first;
    }
    
    public RectanglePair( Rectangle first, Rectangle second)
    {
        this.first = first;
        this.second = second;
    }
    
    static Rectangle firstOf( RectanglePair pair)
    {
        return pair.getFirst();
    }
    
    static Rectangle secondOf( RectanglePair pair)
    {
        return pair.getSecond();
    }
}
