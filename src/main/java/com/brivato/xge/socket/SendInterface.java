/*
 * Contract for objects that turn themselves into bytes before they are sent.
 */
package com.brivato.xge.socket;

/**
 * 객체를 바이트코드로 변환해서 전송할때 이 인터페이스를 구현하여 클래스에서 바이트로 변환관 직접 관리한다.
 */
public interface SendInterface {
	public byte[] toByte();
}
