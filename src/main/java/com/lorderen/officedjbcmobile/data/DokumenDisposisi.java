/*
 * Holds one disposition record as a mutable bean whose fields are set through setters after
 * default construction. InboxDetail keeps a list of these next to its own copies of several of the
 * same fields. Times and flags are plain Strings that are neither parsed nor validated.
 */
package com.lorderen.officedjbcmobile.data;

public class DokumenDisposisi {
    /**
     * Primitive long, so it reads 0 until a setter runs.
     */
    private long idDokumenDisposisi;
    private String nmPejabatAsal;
    private String nmPejabatTujuan;
    private String catatanDisposisi;
    /**
     * The time is kept as a raw String, so any ordering or formatting is left to callers.
     */
    private String wkDisposisi;
    /**
     * Both flags are Strings, not booleans, so values are compared as text and may be null.
     */
    private String flBaca;
    /**
     * Only the name is kept here; unlike InboxDetail, there is no matching int code field.
     */
    private String nmStatusPenyelesaian;
    private String flLead;

    public long getIdDokumenDisposisi() {
        return idDokumenDisposisi;
    }

    public void setIdDokumenDisposisi(long idDokumenDisposisi) {
        this.idDokumenDisposisi = idDokumenDisposisi;
    }

    public String getNmPejabatAsal() {
        return nmPejabatAsal;
    }

    public void setNmPejabatAsal(String nmPejabatAsal) {
        this.nmPejabatAsal = nmPejabatAsal;
    }

    public String getNmPejabatTujuan() {
        return nmPejabatTujuan;
    }

    public void setNmPejabatTujuan(String nmPejabatTujuan) {
        this.nmPejabatTujuan = nmPejabatTujuan;
    }

    public String getCatatanDisposisi() {
        return catatanDisposisi;
    }

    public void setCatatanDisposisi(String catatanDisposisi) {
        this.catatanDisposisi = catatanDisposisi;
    }

    public String getFlBaca() {
        return flBaca;
    }

    public void setFlBaca(String flBaca) {
        this.flBaca = flBaca;
    }

    public String getNmStatusPenyelesaian() {
        return nmStatusPenyelesaian;
    }

    public void setNmStatusPenyelesaian(String nmStatusPenyelesaian) {
        this.nmStatusPenyelesaian = nmStatusPenyelesaian;
    }

    public String getFlLead() {
        return flLead;
    }

    public void setFlLead(String flLead) {
        this.flLead = flLead;
    }

    public String getWkDisposisi() {
        return wkDisposisi;
    }

    public void setWkDisposisi(String wkDisposisi) {
        this.wkDisposisi = wkDisposisi;
    }

}
