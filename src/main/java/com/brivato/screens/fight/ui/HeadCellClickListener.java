/*
 * Callback that a HeadCell calls with itself when it is clicked.
 */
package com.brivato.screens.fight.ui;

public interface HeadCellClickListener {

	void click(HeadCell cell);
}
