/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.lorderen.officedjbcmobile.data;

public class Outbox {

}
