/*
 * Callback interface that hands one CharScene, not a list, to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.CharScene;

public interface CharSceneListener {
	void updateCharScene(CharScene scene);
}
