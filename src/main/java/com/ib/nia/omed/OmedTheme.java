package com.ib.nia.omed;

import javax.swing.border.Border;

/**
 * The look the plot editor's controls take from the hosting application.
 */
public interface OmedTheme {

	Border border();
}
