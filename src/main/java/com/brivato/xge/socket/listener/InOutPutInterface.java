/*
 * Contract for adding messages of any type and for handling input and output streams.
 */
package com.brivato.xge.socket.listener;

import java.io.InputStream;
import java.io.OutputStream;

public abstract interface InOutPutInterface {
	<T> void addMessage(T msg);
	void onRead(InputStream inputStream);
	void onWrite(OutputStream outputStream);
}
