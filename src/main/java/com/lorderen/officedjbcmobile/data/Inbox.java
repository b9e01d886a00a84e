/*
 * Holds one inbox list row as a mutable bean filled by setters. It carries both a disposition id
 * and a document id, plus a code-and-name pair for urgency and a thumbnail URL kept as text.
 * InboxDetail repeats most of these fields with more detail, but the two classes are not linked by
 * type.
 */
package com.lorderen.officedjbcmobile.data;

public class Inbox {
    /**
     * Primitive long that defaults to 0; a separate id from idDokumen.
     */
    private long idDokumenDisposisi;
    private String perihal;
    private String noDokumen;
    /**
     * The date is kept as an unparsed String.
     */
    private String tglDokumen;
    private String nmAsal;
    /**
     * The name and int code are stored independently, and nothing keeps them consistent with each
     * other.
     */
    private String nmUrgensiPenyelesaian;
    private int kdUrgensiPenyelesaian;
    private String catatanDisposisi;
    /**
     * Also a long that defaults to 0 if the setter is never called.
     */
    private long idDokumen;
    /**
     * Plain String; it is not checked as a URL.
     */
    private String urlThumbnail;
    /**
     * The time is a String, so sorting by it compares text, not instants.
     */
    private String wkDisposisi;

    public String getWkDisposisi() {
        return wkDisposisi;
    }

    public void setWkDisposisi(String wkDisposisi) {
        this.wkDisposisi = wkDisposisi;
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

    public String getPerihal() {
        return perihal;
    }

    public void setPerihal(String perihal) {
        this.perihal = perihal;
    }

    public String getNoDokumen() {
        return noDokumen;
    }

    public void setNoDokumen(String noDokumen) {
        this.noDokumen = noDokumen;
    }

    public String getTglDokumen() {
        return tglDokumen;
    }

    public void setTglDokumen(String tglDokumen) {
        this.tglDokumen = tglDokumen;
    }

    public String getNmUrgensiPenyelesaian() {
        return nmUrgensiPenyelesaian;
    }

    public void setNmUrgensiPenyelesaian(String nmUrgensiPenyelesaian) {
        this.nmUrgensiPenyelesaian = nmUrgensiPenyelesaian;
    }

    public int getKdUrgensiPenyelesaian() {
        return kdUrgensiPenyelesaian;
    }

    public void setKdUrgensiPenyelesaian(int kdUrgensiPenyelesaian) {
        this.kdUrgensiPenyelesaian = kdUrgensiPenyelesaian;
    }

    public long getIdDokumen() {
        return idDokumen;
    }

    public void setIdDokumen(long idDokumen) {
        this.idDokumen = idDokumen;
    }

    public String getCatatanDisposisi() {
        return catatanDisposisi;
    }

    public void setCatatanDisposisi(String catatanDisposisi) {
        this.catatanDisposisi = catatanDisposisi;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }
}
