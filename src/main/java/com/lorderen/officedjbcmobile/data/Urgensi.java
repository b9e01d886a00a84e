/*
 * Mutable code and name pair with no validation. toString yields just the name, so it serves as
 * the display text wherever the object is shown.
 */
package com.lorderen.officedjbcmobile.data;

public class Urgensi {
    private int kdUrgensi;
    private String nmUrgensi;
    public Urgensi(int kdUrgensi, String nmUrgensi) {
        this.kdUrgensi = kdUrgensi;
        this.nmUrgensi = nmUrgensi;
    }

    public int getKdUrgensi() {
        return kdUrgensi;
    }

    public void setKdUrgensi(int kdUrgensi) {
        this.kdUrgensi = kdUrgensi;
    }

    public String getNmUrgensi() {
        return nmUrgensi;
    }

    public void setNmUrgensi(String nmUrgensi) {
        this.nmUrgensi = nmUrgensi;
    }

    @Override
    public String toString() {
        return nmUrgensi;
    }
}
