/*
 * Contract for handling incoming byte messages and sending outgoing byte messages.
 */
package com.brivato.xge.socket.listener;

public interface GMessageProcessInterface {
	boolean processMessage(byte[] message);
	void sendMessage(byte[] message);
}
