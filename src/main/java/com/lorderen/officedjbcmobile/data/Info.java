/*
 * Holds one info item as a mutable bean. Unlike the other data classes, it keeps its record time
 * as a java.util.Date rather than a String.
 */
package com.lorderen.officedjbcmobile.data;

import java.util.Date;

public class Info {
    /**
     * Primitive long that defaults to 0.
     */
    private long idInfo;
    private String title;
    private String isiInfo;
    private String nipRekam;
    /**
     * A mutable Date, so any caller holding it can change the value stored here.
     */
    private Date wkRekam;
    private String kdKantor;

    public long getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(long idInfo) {
        this.idInfo = idInfo;
    }

    public String getIsiInfo() {
        return isiInfo;
    }

    public void setIsiInfo(String isiInfo) {
        this.isiInfo = isiInfo;
    }

    public String getKdKantor() {
        return kdKantor;
    }

    public void setKdKantor(String kdKantor) {
        this.kdKantor = kdKantor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

    /**
     * Returns the stored Date instance itself, not a copy.
     */
    public Date getWkRekam() {
        return wkRekam;
    }

    /**
     * Stores the given Date reference without copying it.
     */
    public void setWkRekam(Date wkRekam) {
        this.wkRekam = wkRekam;
    }
}
