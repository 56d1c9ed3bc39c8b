/*
 * Callback interface that hands a list of CharGeneral records to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.CharGeneral;

import java.util.List;

public interface CharGeneralListener {
	void updateCharGeneral(List<CharGeneral> generals);
}
