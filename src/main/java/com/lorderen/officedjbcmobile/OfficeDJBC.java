/*
 * Shared constants and static helpers: the app version, server URLs, request parameter keys, date
 * formatting and two-digit padding, plus fixed code lists built in memory. The URL constants are
 * derived from URL_FILE when the class loads. fromMemory maps a key string to a fresh list of id
 * and label pairs. The class keeps no state between calls.
 */
package com.lorderen.officedjbcmobile;

import com.lorderen.officedjbcmobile.data.AsalDokumen;
import com.lorderen.officedjbcmobile.data.Berkas;
import com.lorderen.officedjbcmobile.data.JenisDisposisi;
import com.lorderen.officedjbcmobile.data.JenisPenyelesaian;
import com.lorderen.officedjbcmobile.data.PetunjukDisposisi;
import com.lorderen.officedjbcmobile.data.Privasi;
import com.lorderen.officedjbcmobile.data.StatusDokumen;
import com.lorderen.officedjbcmobile.data.StatusPenyelesaian;
import com.lorderen.officedjbcmobile.data.Urgensi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OfficeDJBC {

    /**
     * Shown in MainActivity's title, so changing it changes the title on the Home tab.
     */
    public static final String VERSION = "1.0.4";

    /**
     * Base for static files. Callers append a path starting with "/", such as "/petunjuk.html", so
     * this must not end with a slash. The system property "officedjbc.url" points it at another
     * server.
     */
    public static final String URL_FILE = System.getProperty("officedjbc.url", "https://office.beacukai.go.id/officedjbc");

    /**
     * Both API URLs are appended to URL_FILE, so overriding "officedjbc.url" moves them too; they
     * are fixed when the class loads.
     */
    public static final String URL_API = URL_FILE + "/officedjbcapi";
    public static final String URL_API_POST = URL_FILE + "/officedjbcapi.html";

    /**
     * Request parameter keys; changing a value changes the key that every user of the constant
     * sends.
     */
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_QR = "txtQr";
    public static final String PARAM_NIP = "txtNip";
    public static final String PARAM_KD_KANTOR = "txtKdkantor";
    public static final String PARAM_KD_UNIT_ORGANISASI = "txtKdUnitOrganisasi";
    public static final String PARAM_PAGE = "txtPage";
    public static final String PARAM_LAT = "txtLat";
    public static final String PARAM_LNG = "txtLng";
    public static final String PARAM_INT = "txtVal";
    public static final String PARAM_EMAIL = "txtEmail";
    public static final String PARAM_KEY_CODE = "txtKeyCode";
    public static final String PARAM_DEVICE_ID = "txtDeviceId";
    public static final String PARAM_DEVICE_OS = "txtDeviceOs";
    public static final String PARAM_FIREBASE_ID = "txtFirebaseId";
    public static final String PARAM_PAR = "txtPar";
    public static final String DISABLED = "disabled";
    public static final String EMPTY_ROW = "Empty record!";


    /**
     * The string is parsed with the default locale and time zone. A ParseException surfaces
     * through the throws clause when the text does not fit the pattern. Passing the result through
     * Calendar returns the same instant that was parsed.
     */
    public static Date getDate(String stringDate, String pattern) throws Exception{

        // A new SimpleDateFormat per call avoids sharing that class, which is not thread safe,
        // between callers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Calendar cal = Calendar.getInstance();

        cal.setTime(simpleDateFormat.parse(stringDate));

        return cal.getTime();

    }

    /**
     * Formats with the default locale and time zone; the formatter is created per call, as in
     * getDate.
     */
    public static String getStringDate(Date date, String pattern){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        return simpleDateFormat.format(date);

    }

    /**
     * Pads to two digits: 7 gives "07", 0 gives "00", and 12 stays "12".
     */
    public static String getBulan(int bulan) {

        if (bulan < 10) {

            return "0" + bulan;

        }

        return bulan + "";

    }

    /**
     * Same padding as getBulan: 3 gives "03" and 28 stays "28".
     */
    public static String getHari(int hari) {

        if (hari < 10) {

            return "0" + hari;

        }

        return hari + "";
    }

    /**
     * Every call builds a new list, so callers may change it without touching other callers. An
     * unknown key returns null. A null key throws NullPointerException, because switching on a
     * String calls hashCode on it. The list is raw, so callers cast its elements to the type that
     * matches the key.
     */
    public static List fromMemory(String value){

        List list = null;

        switch (value){
            case "jenisDisposisi":

                list = new ArrayList<>();

                list.add(new JenisDisposisi(1, "Distribusi"));
                list.add(new JenisDisposisi(2, "Disposisi"));
                list.add(new JenisDisposisi(3, "Pengajuan"));
                list.add(new JenisDisposisi(4, "Pengembalian"));
                list.add(new JenisDisposisi(5, "Dilimpahkan"));

                break;

            case "asalDokumen":

                list = new ArrayList<>();

                list.add(new AsalDokumen(1, "Unit Internal Kantor"));
                list.add(new AsalDokumen(2, "Kantor Bea Cukai"));
                list.add(new AsalDokumen(3, "Pengguna Jasa"));
                list.add(new AsalDokumen(4, "Badan / Instansi / Lembaga"));

                break;

            case "privasi":

                list = new ArrayList<>();

                list.add(new Privasi(1, "Biasa"));
                list.add(new Privasi(2, "Rahasia"));
                list.add(new Privasi(3, "Sangat Rahasia"));

                break;

            case "urgensi":

                list = new ArrayList<>();

                list.add(new Urgensi(1, "Biasa"));
                list.add(new Urgensi(2, "Segera"));
                list.add(new Urgensi(3, "Sangat Segera"));

                break;

            case "berkas":

                list = new ArrayList<>();

                list.add(new Berkas(1, "Berkas Asli"));
                list.add(new Berkas(2, "Tembusan"));
                list.add(new Berkas(3, "Fax"));
                list.add(new Berkas(4, "Lampiran"));

                break;

            case "statusDokumen":

                list = new ArrayList<>();

                list.add(new StatusDokumen(1, "Perekaman"));
                list.add(new StatusDokumen(2, "Scan Hardcopy"));
                list.add(new StatusDokumen(3, "Distribusi"));
                list.add(new StatusDokumen(4, "Disposisi"));
                list.add(new StatusDokumen(5, "Penyelesaian"));
                list.add(new StatusDokumen(6, "Selesai"));
                list.add(new StatusDokumen(7, "Rekam Konsep"));
                list.add(new StatusDokumen(8, "Pengajuan Konsep"));
                list.add(new StatusDokumen(9, "Persetujuan"));
                list.add(new StatusDokumen(10, "Penomoran"));
                list.add(new StatusDokumen(11, "Pengiriman"));
                list.add(new StatusDokumen(12, "Arsip"));

                break;

            case "statusPenyelesaian":

                list = new ArrayList<>();

                list.add(new StatusPenyelesaian(1, "Masih Inbox"));
                list.add(new StatusPenyelesaian(2, "Baru Dibaca"));
                list.add(new StatusPenyelesaian(3, "Sudah Disposisi"));
                list.add(new StatusPenyelesaian(4, "Sedang Proses"));
                list.add(new StatusPenyelesaian(5, "Penyelesaian"));
                list.add(new StatusPenyelesaian(6, "Selesai"));

                break;

            case "jenisPenyelesaian":

                list = new ArrayList<>();

                list.add(new JenisPenyelesaian(1, "Selesai: Surat Keluar"));
                list.add(new JenisPenyelesaian(2, "Selesai: Dengan Catatan"));
                list.add(new JenisPenyelesaian(3, "Selesai: Arsip"));
                list.add(new JenisPenyelesaian(4, "Penyelesaian: Masih Proses"));
                list.add(new JenisPenyelesaian(5, "Selesai: Dilimpahkan ke Pejabat Lain"));
                list.add(new JenisPenyelesaian(6, "Selesai: Dikembalikan ke Pejabat Sebelumnya"));
                list.add(new JenisPenyelesaian(7, "Selesai: Dikembalikan ke TU"));

                break;

            case "petunjukDisposisi":

                list = new ArrayList<>();

                list.add(new PetunjukDisposisi(1, "Setuju"));
                list.add(new PetunjukDisposisi(2, "Tolak"));
                list.add(new PetunjukDisposisi(3, "Teliti & Pendapat"));
                // Id 21 sits after 3, so positions in this list do not follow ids; look entries up
                // by id, not by index.
                list.add(new PetunjukDisposisi(21, "Teliti & Selesaikan"));
                list.add(new PetunjukDisposisi(4, "Untuk Diketahui"));
                list.add(new PetunjukDisposisi(5, "Selesaikan sesuai ketentuan yang berlaku"));
                list.add(new PetunjukDisposisi(6, "Sesuai Catatan"));
                list.add(new PetunjukDisposisi(7, "Untuk Perhatian"));
                list.add(new PetunjukDisposisi(8, "Edarkan"));
                list.add(new PetunjukDisposisi(9, "Jawab"));
                list.add(new PetunjukDisposisi(10, "Perbaiki"));
                list.add(new PetunjukDisposisi(11, "Bicarakan Dengan Saya"));
                list.add(new PetunjukDisposisi(12, "Bicara Bersama"));
                list.add(new PetunjukDisposisi(13, "Ingatkan"));
                list.add(new PetunjukDisposisi(14, "Simpan"));
                list.add(new PetunjukDisposisi(15, "Disiapkan"));
                list.add(new PetunjukDisposisi(16, "Dijadwalkan"));
                list.add(new PetunjukDisposisi(17, "Dihadiri/Diwakili"));
                list.add(new PetunjukDisposisi(18, "Diserahkan"));
                list.add(new PetunjukDisposisi(19, "Diperbanyak"));
                list.add(new PetunjukDisposisi(20, "Asli Kepada"));

                break;

        }

        return list;

    }

    public void showToast(){

    }

}
