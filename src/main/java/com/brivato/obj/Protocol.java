/*
 * Envelope of one server reply: the protocol code p, the result code c and the payload t, which
 * is JSON text that the receiver parses into the type that p names.
 */
package com.brivato.obj;

public class Protocol {
	private int p;
	private int c;
	private String t;

	public int getP() {
		return p;
	}

	public int getC() {
		return c;
	}

	public String getT() {
		return t;
	}

}
