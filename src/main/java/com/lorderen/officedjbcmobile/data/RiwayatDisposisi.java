/*
 * Plain holder of eight String fields, each with a getter and setter and no other logic. There is
 * no explicit constructor, so every field stays null until its setter runs, and nothing checks or
 * converts the values that are set.
 */
package com.lorderen.officedjbcmobile.data;

public class RiwayatDisposisi {
    private String nmJenisDisposisi;
    private String catatanDisposisi;
    /**
     * Kept as a String, not a boolean, so whatever text is set, including null, is returned
     * unchanged.
     */
    private String flBaca;
    /**
     * No date parsing or format check happens here; the text is stored and returned exactly as
     * given.
     */
    private String tglTargetPenyelesaian;
    /**
     * Like flBaca, this is free text rather than a boolean, and nothing limits it to a fixed set
     * of values.
     */
    private String flLead;
    private String nmPejabatAsal;
    private String nmPejabatTujuan;
    /**
     * Stored as plain text with no parsing, so any ordering or comparison of entries by this value
     * must be done by the caller.
     */
    private String wkDisposisi;

    public String getWkDisposisi() {
        return wkDisposisi;
    }

    public void setWkDisposisi(String wkDisposisi) {
        this.wkDisposisi = wkDisposisi;
    }

    public String getNmPejabatAsal() {
        return nmPejabatAsal;
    }

    public void setNmPejabatAsal(String nmPejabatAsal) {
        this.nmPejabatAsal = nmPejabatAsal;
    }

    public String getFlLead() {
        return flLead;
    }

    public void setFlLead(String flLead) {
        this.flLead = flLead;
    }

    public String getNmPejabatTujuan() {
        return nmPejabatTujuan;
    }

    public void setNmPejabatTujuan(String nmPejabatTujuan) {
        this.nmPejabatTujuan = nmPejabatTujuan;
    }

    public String getTglTargetPenyelesaian() {
        return tglTargetPenyelesaian;
    }

    public void setTglTargetPenyelesaian(String tglTargetPenyelesaian) {
        this.tglTargetPenyelesaian = tglTargetPenyelesaian;
    }

    public String getFlBaca() {
        return flBaca;
    }

    public void setFlBaca(String flBaca) {
        this.flBaca = flBaca;
    }

    public String getCatatanDisposisi() {
        return catatanDisposisi;
    }

    public void setCatatanDisposisi(String catatanDisposisi) {
        this.catatanDisposisi = catatanDisposisi;
    }

    public String getNmJenisDisposisi() {
        return nmJenisDisposisi;
    }

    public void setNmJenisDisposisi(String nmJenisDisposisi) {
        this.nmJenisDisposisi = nmJenisDisposisi;
    }
}
