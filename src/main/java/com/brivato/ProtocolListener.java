/*
 * Callback contract: an implementation receives one Protocol and returns a boolean result.
 */
package com.brivato;

import com.brivato.obj.Protocol;

public interface ProtocolListener {
	boolean process(Protocol protocol);
}
