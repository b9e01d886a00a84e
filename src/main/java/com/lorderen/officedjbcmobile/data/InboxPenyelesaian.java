/*
 * Holds one completion record as a mutable bean filled by setters. It carries a type code and
 * name, a description, details of who recorded it, a time and a file URL. All fields except the
 * int code are Strings that are neither parsed nor validated.
 */
package com.lorderen.officedjbcmobile.data;

public class InboxPenyelesaian {
    /**
     * The same code-and-name pair that JenisPenyelesaian holds, stored here as copied values
     * rather than as a reference to such an object.
     */
    private int kdJenisPenyelesaian;
    private String nmJenisPenyelesaian;
    private String uraianPenyelesaian;
    /**
     * The recorder fields are independent Strings, and nothing ties them to one another.
     */
    private String nipRekam;
    private String nmPegawaiRekam;
    /**
     * These two codes are Strings, while kdJenisPenyelesaian is an int, so they are compared as
     * text.
     */
    private String kdUnitOrganisasiRekam;
    private String kdKantorRekam;
    /**
     * The time is an unparsed String.
     */
    private String wkRekam;
    /**
     * Plain text with no URL check.
     */
    private String urlFilePenyelesaian;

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

    public String getUraianPenyelesaian() {
        return uraianPenyelesaian;
    }

    public void setUraianPenyelesaian(String uraianPenyelesaian) {
        this.uraianPenyelesaian = uraianPenyelesaian;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

    public String getNmPegawaiRekam() {
        return nmPegawaiRekam;
    }

    public void setNmPegawaiRekam(String nmPegawaiRekam) {
        this.nmPegawaiRekam = nmPegawaiRekam;
    }

    public String getKdUnitOrganisasiRekam() {
        return kdUnitOrganisasiRekam;
    }

    public void setKdUnitOrganisasiRekam(String kdUnitOrganisasiRekam) {
        this.kdUnitOrganisasiRekam = kdUnitOrganisasiRekam;
    }

    public String getKdKantorRekam() {
        return kdKantorRekam;
    }

    public void setKdKantorRekam(String kdKantorRekam) {
        this.kdKantorRekam = kdKantorRekam;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }

    public String getUrlFilePenyelesaian() {
        return urlFilePenyelesaian;
    }

    public void setUrlFilePenyelesaian(String urlFilePenyelesaian) {
        this.urlFilePenyelesaian = urlFilePenyelesaian;
    }
}
