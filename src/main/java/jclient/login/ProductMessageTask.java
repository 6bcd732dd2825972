/*
 * Runnable that shows a message with no parent component. The message is the PRODUCT_MESSAGE tag
 * filled with the product name read from the context's startup parameters.
 */
package jclient.login;

import java.awt.Component;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

/**
 * Shows a message naming the current product.
 */
class ProductMessageTask
    implements Runnable
{
    final LoginController controller;

    ProductMessageTask( LoginController loginController )
    {
        super( );

        controller = loginController;
    }

    @Override
    public void run( )
    {
        LoginController.getContext( );

        ChartUtils.showMessage( (Component) null,
         ChainTags.PRODUCT_MESSAGE.format( new String[] { LoginController.getContext( ).getStartup( ).getParams( ).product( ) } ) );
    }
}
