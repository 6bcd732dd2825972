/*
 * Maps an image spec to a GIF resource at /jclient/images/<spec>.gif, looked up through ChartUtils
 * relative to ImageProvider. toString names it client images.
 */
package trader.common;

import java.net.URL;

import jutils.ChartUtils;

import obtator.trader.common.ImageResolver;

final class ClientImageResolver extends ImageResolver
{
    @Override
    public URL resolveUrl(String spec)
    {
        return ChartUtils.getResource( ImageProvider.class, "/jclient/images/" + spec + ".gif");
    } 

    public String toString()
    {
        return "client images";
    }
}
