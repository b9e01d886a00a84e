/*
 * Pairs an int code with a display String. Both are set by the constructor and can be changed
 * later through setters, and toString exposes only the String.
 */
package com.lorderen.officedjbcmobile.data;

public class AsalDokumen {
    private int kdAsalDokumen;
    private String nmAsalDokumen;

    /**
     * Takes no default constructor, so both values must be supplied when the object is created.
     */
    public AsalDokumen(int kdAsalDokumen, String nmAsalDokumen) {
        this.kdAsalDokumen = kdAsalDokumen;
        this.nmAsalDokumen = nmAsalDokumen;
    }

    public int getKdAsalDokumen() {
        return kdAsalDokumen;
    }

    public void setKdAsalDokumen(int kdAsalDokumen) {
        this.kdAsalDokumen = kdAsalDokumen;
    }

    public String getNmAsalDokumen() {
        return nmAsalDokumen;
    }

    public void setNmAsalDokumen(String nmAsalDokumen) {
        this.nmAsalDokumen = nmAsalDokumen;
    }

    /**
     * Returns nmAsalDokumen unchanged, so any code that renders this object through toString shows
     * that name, not the code, and returns null if the name is null.
     */
    @Override
    public String toString() {
        return nmAsalDokumen;
    }
}
