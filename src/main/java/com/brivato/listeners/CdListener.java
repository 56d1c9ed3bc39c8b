/*
 * Callback interface that hands a list of CharCd records to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.CharCd;

import java.util.List;

public interface CdListener {
	void updateCd(List<CharCd> list);
}
