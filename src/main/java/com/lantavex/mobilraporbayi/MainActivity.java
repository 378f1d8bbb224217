/*
 * Hosts the app's pages. It reads an integer id from the launching intent and shows the
 * AnaSayfaFragment page on first creation. The options menu then swaps pages into the container.
 * Every fragment it shows receives that id as an argument under "id". The Duyuru and Iletisim menu
 * items start separate activities instead of swapping a fragment.
 */
package com.lantavex.mobilraporbayi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lantavex.mobilraporbayi.pages.AboneAriza;
import com.lantavex.mobilraporbayi.pages.AktifAboneListesi;
import com.lantavex.mobilraporbayi.pages.AnaSayfaFragment;
import com.lantavex.mobilraporbayi.pages.PasifAboneListesi;
import com.lantavex.mobilraporbayi.pages.TeknikPersonelListesi;

public class MainActivity extends FragmentActivity {
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Defaults to 0 when the intent carries no id. Every page built later receives this value,
        // so it has to be read before the first sayfaGoster call.
        id = getIntent().getIntExtra("id", 0);
        // Skipped on recreation because the fragment manager restores the page that was showing,
        // and adding the first page again would replace it.
        if (savedInstanceState == null) {
            sayfaGoster(new AnaSayfaFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.anasayfa:
                sayfaGoster(new AnaSayfaFragment());
                return true;
            case R.id.aktif_abone_listesi:
                sayfaGoster(new AktifAboneListesi());
                return true;
            case R.id.pasif_abone_listesi:
                sayfaGoster(new PasifAboneListesi());
                return true;
            case R.id.teknik_personel_listesi:
                sayfaGoster(new TeknikPersonelListesi());
                return true;
            case R.id.abone_ariza:
                sayfaGoster(new AboneAriza());
                return true;
            case R.id.duyuru:
                startActivity(new Intent(this, Duyuru.class));
                return true;
            case R.id.iletisim:
                startActivity(new Intent(this, Iletisim.class));
                return true;
        }
        // Items not listed above fall through to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses replace rather than add, so the container holds one page at a time. The arguments are
     * attached while the new fragment is still uncommitted. The commit is applied later on the
     * main looper, not during this call.
     */
    private void sayfaGoster(Fragment sayfa) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        sayfa.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, sayfa).commit();
    }
}
