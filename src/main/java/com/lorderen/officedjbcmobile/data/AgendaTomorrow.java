/*
 * Holds one agenda entry as a mutable bean that is built with the default constructor and filled
 * only through setters. Dates, times, flags and text are all kept as raw Strings with no parsing
 * or checks. It has the same fields and accessors as AgendaToday but shares no type with it, so
 * code cannot pass one where the other is expected.
 */
package com.lorderen.officedjbcmobile.data;

public class AgendaTomorrow {
    /**
     * Primitive long, so it reads 0 until set, not null.
     */
    private long idAgenda;
    private String nmAgenda;
    private String nmLokasi;
    /**
     * Start and end dates and times are four separate Strings; nothing checks their format or that
     * the end comes after the start.
     */
    private String tglMulai;
    private String jamMulai;
    private String tglSelesai;
    private String jamSelesai;
    private String allPic;
    /**
     * Also a long that defaults to 0, kept apart from idAgenda.
     */
    private long idAgendaPic;
    private String keterangan;
    /**
     * Stored as a String rather than a boolean, so any value, including null, is accepted.
     */
    private String flSpd;

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getAllPic() {
        return allPic;
    }

    public void setAllPic(String allPic) {
        this.allPic = allPic;
    }

    public String getNmAgenda() {
        return nmAgenda;
    }

    public void setNmAgenda(String nmAgenda) {
        this.nmAgenda = nmAgenda;
    }

    public String getTglSelesai() {
        return tglSelesai;
    }

    public void setTglSelesai(String tglSelesai) {
        this.tglSelesai = tglSelesai;
    }

    public long getIdAgenda() {
        return idAgenda;
    }

    public void setIdAgenda(long idAgenda) {
        this.idAgenda = idAgenda;
    }

    public String getNmLokasi() {
        return nmLokasi;
    }

    public void setNmLokasi(String nmLokasi) {
        this.nmLokasi = nmLokasi;
    }

    public String getTglMulai() {
        return tglMulai;
    }

    public void setTglMulai(String tglMulai) {
        this.tglMulai = tglMulai;
    }

    public String getJamMulai() {
        return jamMulai;
    }

    public void setJamMulai(String jamMulai) {
        this.jamMulai = jamMulai;
    }

    public long getIdAgendaPic() {
        return idAgendaPic;
    }

    public void setIdAgendaPic(long idAgendaPic) {
        this.idAgendaPic = idAgendaPic;
    }

    public String getJamSelesai() {
        return jamSelesai;
    }

    public void setJamSelesai(String jamSelesai) {
        this.jamSelesai = jamSelesai;
    }

    public String getFlSpd() {
        return flSpd;
    }

    public void setFlSpd(String flSpd) {
        this.flSpd = flSpd;
    }
}
