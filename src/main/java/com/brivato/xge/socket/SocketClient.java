/*
 * Socket connection to the game server. Each frame is a 4-byte big-endian length followed by that
 * many bytes of UTF-8 JSON. Outgoing messages wait in a queue that a writer thread sends in order;
 * a reader thread takes each received frame, reads it as a Protocol and hands it to the listener
 * on the game loop through Gdx.app.postRunnable. Messages queued before the connection is up are
 * sent once it is.
 */
package com.brivato.xge.socket;

import com.badlogic.gdx.Gdx;
import com.brivato.ProtocolListener;
import com.brivato.obj.Protocol;
import com.brivato.xge.socket.listener.GMessageProcessInterface;
import com.brivato.xge.socket.listener.InOutPutInterface;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketClient implements InOutPutInterface, GMessageProcessInterface {
	private static final String TAG = "SocketClient";
	private final BlockingQueue<byte[]> outQueue = new LinkedBlockingQueue<byte[]>();
	private final ProtocolListener listener;
	private Socket socket;

	public SocketClient(ProtocolListener listener) {
		this.listener = listener;
	}

	/**
	 * Connects on the calling thread, then starts the reader and the writer threads.
	 */
	public void connect(String host, int port) throws IOException {
		socket = new Socket(host, port);
		final InputStream in = socket.getInputStream();
		final OutputStream out = socket.getOutputStream();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				onRead(in);
			}
		}, "socket-read");
		Thread writer = new Thread(new Runnable() {
			public void run() {
				onWrite(out);
			}
		}, "socket-write");
		reader.setDaemon(true);
		writer.setDaemon(true);
		reader.start();
		writer.start();
	}

	@Override
	public <T> void addMessage(T msg) {
		if (msg instanceof SendInterface) {
			sendMessage(((SendInterface) msg).toByte());
		} else {
			sendMessage((byte[]) msg);
		}
	}

	@Override
	public void sendMessage(byte[] message) {
		outQueue.add(message);
	}

	@Override
	public boolean processMessage(byte[] message) {
		final Protocol p = new Gson().fromJson(new String(message, Charset.forName("UTF-8")), Protocol.class);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				listener.process(p);
			}
		});
		return true;
	}

	@Override
	public void onRead(InputStream inputStream) {
		DataInputStream in = new DataInputStream(inputStream);
		try {
			while (true) {
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				processMessage(frame);
			}
		} catch (IOException e) {
			Gdx.app.log(TAG, "read stopped: " + e);
		}
	}

	@Override
	public void onWrite(OutputStream outputStream) {
		DataOutputStream out = new DataOutputStream(outputStream);
		try {
			while (true) {
				byte[] message = outQueue.take();
				out.writeInt(message.length);
				out.write(message);
				out.flush();
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "write stopped: " + e);
		}
	}

	public void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			Gdx.app.log(TAG, "close: " + e);
		}
	}
}
