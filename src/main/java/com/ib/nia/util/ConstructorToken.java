/*
 * Empty package-private class, used only as the parameter type of PriceBar's token constructor.
 */
package com.ib.nia.util;

class ConstructorToken
{

}
