/*
 * Mutable pair of an integer code and a name, both assigned by the constructor and replaceable
 * through setters. toString exposes only the name.
 */
package com.lorderen.officedjbcmobile.data;

public class StatusPenyelesaian {
    private int kdStatusPenyelesaian;

    public StatusPenyelesaian(int kdStatusPenyelesaian, String nmStatusPenyelesaian) {
        this.kdStatusPenyelesaian = kdStatusPenyelesaian;
        this.nmStatusPenyelesaian = nmStatusPenyelesaian;
    }

    /**
     * Declared after the constructor but still an ordinary instance field; declaration order in
     * the class body does not stop the constructor from assigning it.
     */
    private String nmStatusPenyelesaian;

    public int getKdStatusPenyelesaian() {
        return kdStatusPenyelesaian;
    }

    public void setKdStatusPenyelesaian(int kdStatusPenyelesaian) {
        this.kdStatusPenyelesaian = kdStatusPenyelesaian;
    }

    public String getNmStatusPenyelesaian() {
        return nmStatusPenyelesaian;
    }

    public void setNmStatusPenyelesaian(String nmStatusPenyelesaian) {
        this.nmStatusPenyelesaian = nmStatusPenyelesaian;
    }

    @Override
    public String toString() {
        // Returns the name alone, or null if the name was null, so list displays show the name.
        return nmStatusPenyelesaian;
    }
}
