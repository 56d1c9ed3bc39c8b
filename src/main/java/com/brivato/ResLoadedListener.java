/*
 * Callback that receives a resource's name together with the loaded object of type T.
 */
package com.brivato;

public interface ResLoadedListener<T> {
	public void update(String textureName, T texture);
}
