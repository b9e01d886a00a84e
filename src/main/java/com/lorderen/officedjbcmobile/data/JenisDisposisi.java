/*
 * Pairs an int code with a display String, both given at construction. It renders as the String
 * alone when toString is used.
 */
package com.lorderen.officedjbcmobile.data;

public class JenisDisposisi {
    private int kdJenisDisposisi;
    private String nmJenisDisposisi;

    /**
     * No default constructor exists, so callers must supply both values.
     */
    public JenisDisposisi(int kdJenisDisposisi, String nmJenisDisposisi) {
        this.kdJenisDisposisi = kdJenisDisposisi;
        this.nmJenisDisposisi = nmJenisDisposisi;
    }

    public int getKdJenisDisposisi() {
        return kdJenisDisposisi;
    }

    public void setKdJenisDisposisi(int kdJenisDisposisi) {
        this.kdJenisDisposisi = kdJenisDisposisi;
    }

    public String getNmJenisDisposisi() {
        return nmJenisDisposisi;
    }

    public void setNmJenisDisposisi(String nmJenisDisposisi) {
        this.nmJenisDisposisi = nmJenisDisposisi;
    }

    /**
     * Returns only nmJenisDisposisi, so the code is not visible wherever the object is shown
     * through toString; a null name gives a null result.
     */
    @Override
    public String toString() {
        return nmJenisDisposisi;
    }
}
