/*
 * Pairs an int code with a display String, both supplied to the constructor. InboxPenyelesaian
 * stores the same two values as plain fields.
 */
package com.lorderen.officedjbcmobile.data;

public class JenisPenyelesaian {
    private int kdJenisPenyelesaian;
    private String nmJenisPenyelesaian;
    /**
     * This is the only constructor, so both values are required at creation.
     */
    public JenisPenyelesaian(int kdJenisPenyelesaian, String nmJenisPenyelesaian){
        this.kdJenisPenyelesaian = kdJenisPenyelesaian;
        this.nmJenisPenyelesaian = nmJenisPenyelesaian;
    }

    public int getKdJenisPenyelesaian() {
        return kdJenisPenyelesaian;
    }

    public void setKdJenisPenyelesaian(int kdJenisPenyelesaian) {
        this.kdJenisPenyelesaian = kdJenisPenyelesaian;
    }

    public String getNmJenisPenyelesaian() {
        return nmJenisPenyelesaian;
    }

    public void setNmJenisPenyelesaian(String nmJenisPenyelesaian) {
        this.nmJenisPenyelesaian = nmJenisPenyelesaian;
    }

    /**
     * Returns nmJenisPenyelesaian unchanged, so display through toString shows the name and hides
     * the code; the result is null if the name is null.
     */
    @Override
    public String toString() {
        return nmJenisPenyelesaian;
    }
}
