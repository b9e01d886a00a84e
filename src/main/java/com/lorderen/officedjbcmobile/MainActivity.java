/*
 * Startup screen that sends the user to GreetingActivity when no NIP is stored, and otherwise
 * hosts the bottom navigation tabs and the top-right options menu. onCreate first makes sure a
 * Firebase token is saved in shared preferences, then reads the NIP into the nip field. Tab
 * selection and the initial screen both go through loadFragment, which swaps fragments in
 * R.id.fragment_container. onNavigationItemSelected checks nip again before it picks a fragment.
 */
package com.lorderen.officedjbcmobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.firebase.iid.FirebaseInstanceId;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    private String nip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //token firebase untuk push notification, ditaruh shared preferences untuk memudahkan mobile

        String firebaseId = getApplicationContext().getSharedPreferences(getString(R.string.FIREBASE_ID), Context.MODE_PRIVATE).getString(getString(R.string.FIREBASE_ID), "");

        if(firebaseId.equals("")){

            //firebase id disimpan di shared preferences

            firebaseId = FirebaseInstanceId.getInstance().getToken();

            SharedPreferences.Editor editorFirebaseId = getApplicationContext().getSharedPreferences(getString(R.string.FIREBASE_ID), MODE_PRIVATE).edit();

            editorFirebaseId.putString(getString(R.string.FIREBASE_ID), firebaseId);

            // commit writes synchronously, so the token is stored before onCreate goes on.
            editorFirebaseId.commit();

        }

        //nip disimpan di shared preferences saat acktivasi, jika kosong tidak bisa lanjut

        nip = getApplicationContext().getSharedPreferences(getString(R.string.NIP), Context.MODE_PRIVATE).getString(getString(R.string.NIP), "");

        System.out.println("========main");
        System.out.println("========nip = " + nip);
        System.out.println("========firebaseId set = " + (firebaseId != null && !firebaseId.equals("")));

        // Without a NIP the greeting screen takes this one's place; activation opens a new
        // MainActivity.
        if (nip.equals("")){

            Intent intentGreeting = new Intent(this, GreetingActivity.class);

            startActivity(intentGreeting);

            // Finishing here keeps Back from returning to a MainActivity that never set its
            // layout.
            finish();

        } else {

            setContentView(R.layout.activity_main);

            // Portrait is only requested once the layout is set, so the greeting path leaves
            // orientation alone.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setTitle("Office DJBC " + OfficeDJBC.VERSION);

            BottomNavigationView navigation = findViewById(R.id.navigation);

            // Tab taps go to onNavigationItemSelected below, which relies on nip having been read
            // above.
            navigation.setOnNavigationItemSelectedListener(this);

            // The first fragment is Home, matching the title set just before, so the title and
            // content agree before any tab is tapped.
            loadFragment(new HomeFragment());

        }

    }

    //bagian ini untuk menampilkan menu option di kanan atas aplikasi

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.main_menu, menu);

        return true;

    }

    //bagian ini untuk bertindak ketika menu option di kanan atas diklik

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each case opens another activity and returns true to mark the item handled; ids not
        // listed here go to the superclass.
        switch (item.getItemId()) {

            case R.id.petunjuk:

                Intent intentPetunjuk = new Intent(this, PetunjukActivity.class);

                startActivity(intentPetunjuk);

                return true;

            case R.id.ceisaconnecttoken:

                Intent intentCeisaConnectToken = new Intent(this, CeisaConnectTokenActivity.class);

                startActivity(intentCeisaConnectToken);

                return true;

            case R.id.ceisaconnectscan:

                Intent intentCeisaConnectScan = new Intent(this, CeisaConnectScanActivity.class);

                startActivity(intentCeisaConnectScan);

                return true;

            case R.id.profile:

                Intent intentProfile = new Intent(this, ProfileActivity.class);

                startActivity(intentProfile);

                return true;

            case R.id.about:

                Intent intentAbout = new Intent(this, AboutActivity.class);

                startActivity(intentAbout);

                return true;

            case R.id.exit:

                // Only this activity is closed; any activities under it in the task stay.
                finish();

                return true;

            default:

                return super.onOptionsItemSelected(item);

        }

    }

    //panggil fragment

    private boolean loadFragment(Fragment fragment){

        // A null fragment changes nothing and returns false. onNavigationItemSelected returns this
        // result, and BottomNavigationView leaves the tapped item unselected when it gets false.
        if(fragment != null){

            // replace removes whatever fragment is in the container, so only one tab's fragment is
            // attached at a time.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();

            return true;

        }

        return false;
    }

    //bagian ini untuk bereaksi ke navigation bar yang ada di bagian bawah aplikasi

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // fragment stays null for an unknown item id or an empty NIP, so the returned false keeps
        // the previous tab highlighted.
        Fragment fragment = null;

        //jika nip kosong tidak bisa lanjut

        if (nip != null && !nip.equals("")) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setTitle("Office DJBC " + OfficeDJBC.VERSION);

                    fragment = new HomeFragment();

                    break;

                case R.id.navigation_pesan:
                    setTitle("Pesan Kedinasan");

                    fragment = new PesanFragment();

                    break;

                case R.id.navigation_dokumen:
                    setTitle("Dokumen");

                    fragment = new DokumenFragment();

                    break;

                case R.id.navigation_teamwork:
                    setTitle("Teamwork");

                    fragment = new TeamworkFragment();

                    break;

                case R.id.navigation_agenda:
                    setTitle("Agenda Dinas");

                    fragment = new AgendaFragment();

                    break;
            }
        } else {

            // ActivateActivity is opened on top without finishing this activity, and the tap loads
            // no fragment.
            Intent intentActivate = new Intent(this, ActivateActivity.class);

            startActivity(intentActivate);

        }

        return loadFragment(fragment);

    }

}
