/*
 * Callback interface that hands one Characters object to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.Characters;

public interface CharactersListener {
	void updateCharacters(Characters characters);
}
