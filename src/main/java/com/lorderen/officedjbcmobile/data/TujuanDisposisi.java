package com.lorderen.officedjbcmobile.data;

/**
 * A recipient that a disposition can be sent or forwarded to. Spinners show the name, and the nip
 * is what is sent.
 */
public class TujuanDisposisi {

    private String nip;
    private String nmPegawai;

    public TujuanDisposisi(String nip, String nmPegawai) {
        this.nip = nip;
        this.nmPegawai = nmPegawai;
    }

    public String getNip() {
        return nip;
    }

    @Override
    public String toString() {
        return nmPegawai;
    }
}
