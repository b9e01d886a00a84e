/*
 * Mutable pair of an integer code and a display name. toString returns only the name, so anything
 * that renders the object through toString shows the name and not the code.
 */
package com.lorderen.officedjbcmobile.data;

public class Privasi {
    private int kdPrivasi;
    private String nmPrivasi;
    public Privasi(int kdPrivasi, String nmPrivasi) {
        this.kdPrivasi = kdPrivasi;
        this.nmPrivasi = nmPrivasi;
    }

    public int getKdPrivasi() {
        return kdPrivasi;
    }

    public void setKdPrivasi(int kdPrivasi) {
        this.kdPrivasi = kdPrivasi;
    }

    public String getNmPrivasi() {
        return nmPrivasi;
    }

    public void setNmPrivasi(String nmPrivasi) {
        this.nmPrivasi = nmPrivasi;
    }

    @Override
    public String toString() {
        return nmPrivasi;
    }
}
