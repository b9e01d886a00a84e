/*
 * Holds the full detail of one inbox document as a mutable bean filled by setters after default
 * construction. Beyond scalar fields, it aggregates two lists: PetunjukDisposisi entries and
 * DokumenDisposisi records. The getters hand back the stored list references themselves. Status
 * and urgency each appear as an int code plus a separate name String. Dates, times and flags are
 * unparsed Strings.
 */
package com.lorderen.officedjbcmobile.data;

import java.util.List;

public class InboxDetail {
    /**
     * Primitive long, so it reads 0 until set; idDokumenDisposisi below behaves the same way.
     */
    private long idDokumen;
    private String perihal;
    private String noDokumen;
    /**
     * All date fields here are Strings; none is parsed, compared or validated.
     */
    private String tglDokumen;
    private String tglAgenda;
    private String agenda;
    /**
     * The int code and the name String are set separately, and nothing checks that they agree; an
     * unset code reads 0.
     */
    private int kdStatusPenyelesaian;
    private String nmStatusPenyelesaian;
    private String nmUrgensiPenyelesaian;
    /**
     * The code defaults to 0 and is independent of nmUrgensiPenyelesaian.
     */
    private int kdUrgensiPenyelesaian;
    private String tglTargetPenyelesaian;
    private String nmAsal;
    /**
     * Stored as a String rather than a boolean, so any text or null is accepted.
     */
    private String flHardcopy;
    /**
     * Kept as plain text with no URL check.
     */
    private String urlFile;
    private String nmPejabatTujuan;
    /**
     * Null until setPetunjukDisposisiList is called; nothing here creates an empty list by
     * default.
     */
    private List<PetunjukDisposisi> petunjukDisposisiList;
    private long idDokumenDisposisi;

    /**
     * Null until set, like the list above; each element is a full DokumenDisposisi record.
     */
    private List<DokumenDisposisi> dokumenDisposisis;
    private String catatanDisposisi;
    private String wkDisposisi;
    /**
     * These flags and times duplicate names used in DokumenDisposisi but hold this object's own
     * values.
     */
    private String flLead;
    private String flBaca;
    private String wkBaca;


    public String getWkDisposisi() {
        return wkDisposisi;
    }

    public void setWkDisposisi(String wkDisposisi) {
        this.wkDisposisi = wkDisposisi;
    }

    public String getNmStatusPenyelesaian() {
        return nmStatusPenyelesaian;
    }

    public void setNmStatusPenyelesaian(String nmStatusPenyelesaian) {
        this.nmStatusPenyelesaian = nmStatusPenyelesaian;
    }

    public String getTglAgenda() {
        return tglAgenda;
    }

    public void setTglAgenda(String tglAgenda) {
        this.tglAgenda = tglAgenda;
    }

    public String getNmAsal() {
        return nmAsal;
    }

    public void setNmAsal(String nmAsal) {
        this.nmAsal = nmAsal;
    }

    public long getIdDokumenDisposisi() {
        return idDokumenDisposisi;
    }

    public void setIdDokumenDisposisi(long idDokumenDisposisi) {
        this.idDokumenDisposisi = idDokumenDisposisi;
    }
    public int getKdUrgensiPenyelesaian() {
        return kdUrgensiPenyelesaian;
    }

    public void setKdUrgensiPenyelesaian(int kdUrgensiPenyelesaian) {
        this.kdUrgensiPenyelesaian = kdUrgensiPenyelesaian;
    }

    public String getTglTargetPenyelesaian() {
        return tglTargetPenyelesaian;
    }

    public void setTglTargetPenyelesaian(String tglTargetPenyelesaian) {
        this.tglTargetPenyelesaian = tglTargetPenyelesaian;
    }

    public String getPerihal() {
        return perihal;
    }

    public void setPerihal(String perihal) {
        this.perihal = perihal;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getCatatanDisposisi() {
        return catatanDisposisi;
    }

    public void setCatatanDisposisi(String catatanDisposisi) {
        this.catatanDisposisi = catatanDisposisi;
    }

    public int getKdStatusPenyelesaian() {
        return kdStatusPenyelesaian;
    }

    public void setKdStatusPenyelesaian(int kdStatusPenyelesaian) {
        this.kdStatusPenyelesaian = kdStatusPenyelesaian;
    }

    public String getTglDokumen() {
        return tglDokumen;
    }

    public void setTglDokumen(String tglDokumen) {
        this.tglDokumen = tglDokumen;
    }

    public long getIdDokumen() {
        return idDokumen;
    }

    public void setIdDokumen(long idDokumen) {
        this.idDokumen = idDokumen;
    }

    public String getNmPejabatTujuan() {
        return nmPejabatTujuan;
    }

    public void setNmPejabatTujuan(String nmPejabatTujuan) {
        this.nmPejabatTujuan = nmPejabatTujuan;
    }

    public String getNoDokumen() {
        return noDokumen;
    }

    public void setNoDokumen(String noDokumen) {
        this.noDokumen = noDokumen;
    }

    public String getNmUrgensiPenyelesaian() {
        return nmUrgensiPenyelesaian;
    }

    public void setNmUrgensiPenyelesaian(String nmUrgensiPenyelesaian) {
        this.nmUrgensiPenyelesaian = nmUrgensiPenyelesaian;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    /**
     * Returns the stored reference, not a copy, so callers that modify it change this object's
     * list; the result is null if the list was never set.
     */
    public List<PetunjukDisposisi> getPetunjukDisposisiList() {
        return petunjukDisposisiList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through here.
     */
    public void setPetunjukDisposisiList(List<PetunjukDisposisi> petunjukDisposisiList) {
        this.petunjukDisposisiList = petunjukDisposisiList;
    }

    /**
     * Returns the same list instance that was set, or null if it was never set.
     */
    public List<DokumenDisposisi> getDokumenDisposisis() {
        return dokumenDisposisis;
    }

    /**
     * Keeps the passed reference without copying it.
     */
    public void setDokumenDisposisis(List<DokumenDisposisi> dokumenDisposisis) {
        this.dokumenDisposisis = dokumenDisposisis;
    }

    public String getFlBaca() {
        return flBaca;
    }

    public void setFlBaca(String flBaca) {
        this.flBaca = flBaca;
    }

    public String getFlLead() {
        return flLead;
    }

    public void setFlLead(String flLead) {
        this.flLead = flLead;
    }

    public String getWkBaca() {
        return wkBaca;
    }

    public void setWkBaca(String wkBaca) {
        this.wkBaca = wkBaca;
    }

    public String getFlHardcopy() {
        return flHardcopy;
    }

    public void setFlHardcopy(String flHardcopy) {
        this.flHardcopy = flHardcopy;
    }
}
