package trader.common;

import java.awt.Font;

/**
 * This class is a key for identifying different combinations of font, font-size, bold and non bold.
 */
class FontKey
{
	private final Font _font;
    private final int _size;
    private final boolean _isBold;
    
    FontKey(Font font, int size, boolean isBold)
    {
        _font = font;
        _size = size;
        _isBold = isBold;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        
        if (!(object instanceof FontKey))
        {
            return false;
        }
        
        FontKey key = (FontKey) object;
        
        // _font must not be null, because both equals and hashCode call it. The same three fields
        // feed hashCode, so equal keys hash alike.
        return _font.equals(key._font) &&
            _size == key._size &&
            _isBold == key._isBold;
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return _font.hashCode() + _size + (_isBold ? 1 : 0);
    }
}
