/*
 * Maps an image spec to a JPG resource at /jtoolbar/images/<spec>.jpg, looked up relative to
 * ImageProvider. The two flags go unchanged to the ImageResolver constructor.
 */
package trader.common;

import java.net.URL;

import jutils.ChartUtils;

import obtator.trader.common.ImageResolver;

final class ToolbarImageResolver extends ImageResolver
{
    private ToolbarImageResolver(boolean first, boolean second)
    {
        super(first, second);
    }

    @Override
    public URL resolveUrl(String spec)
    {
        return ChartUtils.getResource( ImageProvider.class, "/jtoolbar/images/" + spec + ".jpg");
    }

    public String toString()
    {
        return "toolbar images";
    }

    ToolbarImageResolver(boolean first, boolean second, ClientImageResolver resolver)
    {
        this(first, second);
    }
}
