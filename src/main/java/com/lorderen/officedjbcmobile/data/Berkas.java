/*
 * Pairs an int code with a display String, both passed to the constructor, and renders as the
 * String alone.
 */
package com.lorderen.officedjbcmobile.data;

public class Berkas {
    private int kdBerkas;
    private String nmBerkas;

    public Berkas(int kdBerkas, String nmBerkas) {
        this.kdBerkas = kdBerkas;
        this.nmBerkas = nmBerkas;
    }

    public int getKdBerkas() {
        return kdBerkas;
    }

    public void setKdBerkas(int kdBerkas) {
        this.kdBerkas = kdBerkas;
    }

    public String getNmBerkas() {
        return nmBerkas;
    }

    public void setNmBerkas(String nmBerkas) {
        this.nmBerkas = nmBerkas;
    }

    /**
     * Returns nmBerkas as is, so the code never appears when the object is shown through toString,
     * and the result is null when the name is null.
     */
    @Override
    public String toString() {
        return nmBerkas;
    }
}
