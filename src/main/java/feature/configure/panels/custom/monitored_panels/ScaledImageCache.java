/*
 * Hands out scaled versions of one image, sized in proportion to a reference size, and stores each
 * scaled result under its requested size so later calls reuse it.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/** Keeps a copy of the original image and generate a scaled instance on demand */
public class ScaledImageCache {

    public ScaledImageCache(Image image, int referenceSize) {
        m_image = image;
        m_referenceSize = referenceSize;
    }

    public Image scaledImage(int newSize) {
        Image image = m_cache.get(newSize);
        if (image == null) {
            int originalWidth = m_image.getWidth(null);
            int originalHeight= m_image.getHeight(null);

            // The scale is the requested size over the reference size, and the products are
            // truncated to whole pixels. For example, a 64x32 image with reference 32 and request
            // 48 has scale 1.5 and becomes 96x48.
            float scale = (float)newSize/m_referenceSize;

            int newWidth = (int)(originalWidth*scale);
            int newHeight= (int)(originalHeight*scale);

            // When the scaled size equals the original size, the original image is returned and
            // nothing is cached, so that request is worked out again on every call.
            if (newWidth != originalWidth || newHeight != originalHeight) {
                image = m_image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
                m_cache.put(newSize, image);
            } else {
                image = m_image;
            }
        }
        return image;
    }

    private final Map<Integer/*size*/, Image> m_cache = new HashMap<>();
    private final Image m_image;
    private final int m_referenceSize;

}
