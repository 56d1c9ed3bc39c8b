/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.brivato.obj;

public class Reward {

}
