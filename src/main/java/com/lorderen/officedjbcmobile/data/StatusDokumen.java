/*
 * Mutable pair of an integer code and a name, both set by the constructor and changeable through
 * setters. No validation happens, so a null name or any int code is accepted.
 */
package com.lorderen.officedjbcmobile.data;

public class StatusDokumen {
    private int kdStatusDokumen;
    private String nmStatusDokumen;
    public StatusDokumen(int kdStatusDokumen, String nmStatusDokumen) {
        this.kdStatusDokumen = kdStatusDokumen;
        this.nmStatusDokumen = nmStatusDokumen;
    }

    public int getKdStatusDokumen() {
        return kdStatusDokumen;
    }

    public void setKdStatusDokumen(int kdStatusDokumen) {
        this.kdStatusDokumen = kdStatusDokumen;
    }

    public String getNmStatusDokumen() {
        return nmStatusDokumen;
    }

    public void setNmStatusDokumen(String nmStatusDokumen) {
        this.nmStatusDokumen = nmStatusDokumen;
    }

    @Override
    public String toString() {
        // Returns only the name, so an adapter that renders items through toString shows the name;
        // a null name makes this return null.
        return nmStatusDokumen;
    }
}
