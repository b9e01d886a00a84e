/*
 * Robolectric tests of the fragments behind the main screen's bottom navigation and of the My
 * Office screen. Each test logs in as BUDI of office 050100, opens a tab, and polls until the test
 * server's rows appear in that tab's lists.
 */
package com.lorderen.officedjbcmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.CalendarView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Home, Dokumen and Agenda fragments, and My Office. */
public class HomeTest extends OfficeTestBase {

    /**
     * The fragment for a selected item is only in place after the main looper is idled, which is
     * why the helper idles before returning.
     */
    private MainActivity main(int item) {
        login(BUDI, "050100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void homeShowsOfficeInfosAndTodaysAndTomorrowsAgenda() throws Exception {
        MainActivity main = main(R.id.navigation_home);
        RecyclerView infos = main.findViewById(R.id.recyclerInfo);
        RecyclerView today = main.findViewById(R.id.recyclerAgendaToday);
        RecyclerView tomorrow = main.findViewById(R.id.recyclerAgendaTomorrow);
        // Home shows three office infos, two agenda items for today and one for tomorrow, with
        // dates written as day-month-year and time.
        waitFor(() -> rows(infos) == 3 && rows(today) == 2 && rows(tomorrow) == 1);
        assertEquals("Pemeliharaan Sistem", rowTexts(infos, R.id.txtTitle).get(0));
        assertEquals("06-05-2024 16:00:00", rowTexts(infos, R.id.txtWkRekam).get(0));
        assertEquals(Arrays.asList("Apel Pagi", "Rapat Koordinasi Pengawasan"), rowTexts(today, R.id.txtNmAgenda));
        assertEquals(Arrays.asList("Sosialisasi Kawasan Berikat"), rowTexts(tomorrow, R.id.txtNmAgenda));

        main.findViewById(R.id.cardMyOffice).performClick();
        assertEquals(MyOfficeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dokumenOpensInboxAndOutbox() {
        MainActivity main = main(R.id.navigation_dokumen);
        // The Dokumen tab's two cards start the inbox and outbox lists.
        main.findViewById(R.id.cardInbox).performClick();
        assertEquals(InboxActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.cardOutbox).performClick();
        assertEquals(OutboxActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agendaShowsTheChosenDayAndNothingOnAnEmptyDay() throws Exception {
        MainActivity main = main(R.id.navigation_agenda);
        RecyclerView list = main.findViewById(R.id.recyclerAgenda);
        waitFor(() -> rows(list) == 2);

        CalendarView calendar = main.findViewById(R.id.calendarAgenda);
        // CalendarView exposes no getter for its date listener. The test reads the listener from
        // the view's private delegate field by reflection and calls it as a tap on a day would.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        Calendar day = Calendar.getInstance();
        // Three days ahead holds one entry, shown with its SPD flag as "Ada Spd: Y".
        day.add(Calendar.DAY_OF_MONTH, 3);
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> rows(list) == 1);
        assertEquals("Audit Gudang Berikat", rowTexts(list, R.id.txtNmAgenda).get(0));
        assertEquals("Ada Spd: Y", rowTexts(list, R.id.txtFlSpd).get(0));

        // Two days ahead has no agenda, which empties the list and shows a toast instead.
        day.add(Calendar.DAY_OF_MONTH, -1);
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> rows(list) == 0);
        assertTrue(toast("Tidak ada agenda"));
    }

    @Test
    public void myOfficeShowsTheMarkerAndTheUsersInbox() throws Exception {
        login(BUDI, "050100");
        MyOfficeActivity office = start(MyOfficeActivity.class);
        RecyclerView inbox = office.findViewById(R.id.recyclerInbox);
        waitFor(() -> rows(inbox) == 2);
        // The cast shows the map fragment's view is a TextView describing its marker, which is
        // checked by prefix.
        TextView map = (TextView) office.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(map.getText().toString().startsWith("Marker in Sydney (-34.0, 151.0)"));
    }
}
