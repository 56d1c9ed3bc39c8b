/*
 * Holds string key constants so that all code using these keys shares one spelling.
 */
package com.brivato.xge.util;

public class GlobalKeys {

	public static final String NAME = "name";
	
	public static final String TYPE = "type";

	public static final String X = "x";

	public static final String Y = "y";

	public static final String WIDTH = "width";

	public static final String HEIGHT = "height";

	public static final String REQUEST = "request";

	public static final String RESPONSE = "response";

	public static final String LAYOUT = "layout";
	
	public static final String STYLE = "style";
	
	public static final String ORDER = "order";
	
	public static final String TEXT_BUTTONS = "text_buttons";
	
	public static final String IMAGE_BUTTONS = "image_buttons";
	
	public static final String TEXTFIELDS = "textfields";
	
	public static final String IMAGES = "images";
	
	public static final String LABELS = "labels";

	/**
	 * The key string is the short form res, not the constant's full name.
	 */
	public static final String RESOURCES = "res";

	public static final String TEXT = "text";

	public static final String IMAGE_RES_TYPE = "image_res_type";
	
	public static final String UI = "ui";
	
	public static final String PROTOS = "protos";
	
	public static final String CLASS_NAME = "class_name";
	
	public static final String ROW = "row";
	
	/**
	 * The stored values are np and p, not the constant names, so use these constants rather than
	 * the literals.
	 */
	public static final String HAS_NO_PARAMETER = "np";
	
	public static final String HAS_PARAMETER = "p";
	
	
	
	
	/**
	 * Declared apart from the others, but like them it is a plain public string constant.
	 */
	public static final String PANELS = "panels";
}
