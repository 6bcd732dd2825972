package obtator.trader.common;

import java.awt.Image;

/**
 * An image that the client ships as a resource.
 */
public interface ImageResource {

    Image getImage();
}
