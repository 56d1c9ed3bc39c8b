/*
 * A mail of the character: title, type (1 item, 2 money), the award id and number, and its
 * status (1 not yet claimed). update refreshes a held mail from a newer copy.
 */
package com.brivato.obj;

public class CharMail {
	private int char_mail_id;
	private String title;
	private int type;
	private int award_id;
	private int number;
	private int status;

	public int getChar_mail_id() {
		return char_mail_id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getAward_id() {
		return award_id;
	}

	public int getNumber() {
		return number;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Takes every value but the id from the argument, in place.
	 */
	public void update(CharMail mail) {
		this.title = mail.getTitle();
		this.type = mail.getType();
		this.award_id = mail.getAward_id();
		this.number = mail.getNumber();
		this.status = mail.getStatus();
	}

}
