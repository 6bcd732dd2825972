/*
 * Two-way link between a value of type TType and a UI control.
 */
package com.ib.support.gui;

public interface ValueBinding <TType>
{
	void set(TType value);
	TType get();
}
