/*
 * Callback interface that hands a list of CharSundry records to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.CharSundry;

import java.util.List;

public interface CharSundryListener {
	void updateSundry(List<CharSundry> sundries);
}
