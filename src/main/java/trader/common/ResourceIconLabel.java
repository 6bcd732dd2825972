/*
 * Icon label drawn from ColorScheme.defaultImage. The adapted image is built once and cached, and
 * getIcon wraps it in a new ImageIcon on each call. There is no disabled icon.
 */
package trader.common;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import obtator.trader.common.IconLabel;

final class ResourceIconLabel extends IconLabel
{
    private Image _img;
    
    public ResourceIconLabel(String text, int width)
    {
        super(text, width);
    }
    
    @Override
    public Icon getIcon()
    {
    	return createIcon();
    }
    
    @Override
    public Image getImage()
    {
    	return loadImage();
    }
    
    @Override
    public Icon getDisabledIcon()
    {
        return null;
    }
    
    @Override
    public ImageProvider asImageProvider()
    {
        return this;
    }

    @Override
    public Image renderImage(String spec, Image img, int width, int height, boolean hasFocus, float alpha, Color c)
    {
        // The image passed in is ignored; rendering always uses the scheme's default image.
        return super.renderImage(spec, ColorScheme.defaultImage, width, height, hasFocus, alpha, c);
    }
    
    /**
     * Returns the image of this label.
     */
    private Image loadImage()
    {
    	// While the default image is null nothing is cached, so the check repeats on the next
    	// call. Once adapted, the cached image is returned even if the default image changes
    	// later.
    	if (_img == null)
        {
        	_img = ColorScheme.defaultImage == null ? null : adaptImage(ColorScheme.defaultImage);
        }
    	return _img;
    }
    
    private Icon createIcon()
    {
    	Image img = loadImage();
    	return img == null ? null : new ImageIcon(img);
    }
}
