/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lorderen.officedjbcmobile.data;

public class Resume {
}
