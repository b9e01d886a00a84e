/*
 * Checks OfficeDJBC's static helpers by their results: month and day numbers padded to two digits,
 * a timestamp parsed and reformatted between patterns, and the list that fromMemory gives for a
 * known key, with null for an unknown one.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorderen.officedjbcmobile.data.PetunjukDisposisi;

import java.util.List;

import org.junit.Test;

/** The date and lookup rules that the screens build their requests and rows with. */
public class OfficeDJBCTest {

    @Test
    public void datePartsArePaddedToTwoDigits() {
        assertEquals("03", OfficeDJBC.getBulan(3));
        assertEquals("11", OfficeDJBC.getBulan(11));
        assertEquals("07", OfficeDJBC.getHari(7));
        assertEquals("25", OfficeDJBC.getHari(25));
    }

    @Test
    public void datesRoundTripAndBadTextThrows() throws Exception {
        // Parsing with yyyy-MM-dd and formatting with dd-MM-yyyy reverses the order of day and
        // year, and the time passes through unchanged.
        assertEquals("06-05-2024 16:00:00", OfficeDJBC.getStringDate(OfficeDJBC.getDate("2024-05-06 16:00:00", "yyyy-MM-dd HH:mm:ss"), "dd-MM-yyyy HH:mm:ss"));
        try {
            OfficeDJBC.getDate("06/05/2024", "yyyy-MM-dd HH:mm:ss");
            throw new AssertionError("parsed");
        } catch (java.text.ParseException expected) {
        }
    }

    @Test
    public void instructionCodesFollowDisplayOrder() {
        List<PetunjukDisposisi> petunjuk = OfficeDJBC.fromMemory("petunjukDisposisi");
        // Position 3 holds code 21, so the list's order is not the order of its codes.
        assertEquals(21, petunjuk.get(3).getKdPetunjukDisposisi());
        assertEquals(4, petunjuk.get(4).getKdPetunjukDisposisi());
        assertEquals(21, petunjuk.size());
        assertNull(OfficeDJBC.fromMemory("tidakAda"));
    }
}
