/*
 * Pairs an int code with a display String, both supplied to the constructor. Lists of these are
 * held by InboxDetail, and each entry renders as its String through toString.
 */
package com.lorderen.officedjbcmobile.data;

public class PetunjukDisposisi {
    private int kdPetunjukDisposisi;
    private String nmPetunjukDisposisi;

    /**
     * The only constructor, so both values must be given when the object is created.
     */
    public PetunjukDisposisi(int kdPetunjukDisposisi, String nmPetunjukDisposisi) {
        this.kdPetunjukDisposisi = kdPetunjukDisposisi;
        this.nmPetunjukDisposisi = nmPetunjukDisposisi;
    }

    public int getKdPetunjukDisposisi() {
        return kdPetunjukDisposisi;
    }

    public void setKdPetunjukDisposisi(int kdPetunjukDisposisi) {
        this.kdPetunjukDisposisi = kdPetunjukDisposisi;
    }

    public String getNmPetunjukDisposisi() {
        return nmPetunjukDisposisi;
    }

    public void setNmPetunjukDisposisi(String nmPetunjukDisposisi) {
        this.nmPetunjukDisposisi = nmPetunjukDisposisi;
    }

    /**
     * Returns nmPetunjukDisposisi as is, so anything that shows the object through toString
     * displays the name, not the code, and gets null when the name is null.
     */
    @Override
    public String toString() {
        return nmPetunjukDisposisi;
    }
}
