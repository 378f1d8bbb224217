package com.lantavex.mobilraporbayi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Puts id 7 in the intent so every expected URL ends in id=7. setup runs the full create,
     * start and resume sequence.
     */
    private MainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 7);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper lets the asynchronous fragment commit run before the assertions read
     * the new page.
     */
    private void choose(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the WebView has loaded nothing, which the offline test relies on.
     */
    private String loaded(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.webview_anasayfa)).getLastLoadedUrl();
    }

    private void assertPage(MainActivity main, int item, String title, String page) {
        choose(main, item);
        assertEquals(title, main.getTitle());
        assertEquals("http://localhost/" + page + "?id=7", loaded(main));
    }

    /**
     * Opens the picker by clicking a date field, sets the date, and confirms it. Months are
     * zero-based as in DatePickerDialog, so month 2 is March.
     */
    private void pickDate(MainActivity main, int field, int year, int month, int day) {
        main.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsDealerInfoWithId() {
        MainActivity main = start();
        assertEquals("Bayi Bilgiler", main.getTitle());
        assertEquals("http://localhost/Anasayfa.aspx?id=7", loaded(main));
    }

    @Test
    public void menuOpensEachListPage() {
        MainActivity main = start();
        assertPage(main, R.id.aktif_abone_listesi, "Aktif Abone Listesi", "AktifAboneListesi.aspx");
        assertPage(main, R.id.pasif_abone_listesi, "Pasif Abone Listesi", "PasifAboneListesi.aspx");
        assertPage(main, R.id.teknik_personel_listesi, "Teknik Personel Listesi", "TeknikPersonelListesi.aspx");
        assertPage(main, R.id.anasayfa, "Bayi Bilgiler", "Anasayfa.aspx");
    }

    @Test
    public void aboneArizaReportsBetweenPickedDates() {
        MainActivity main = start();
        choose(main, R.id.abone_ariza);
        assertEquals("Abone Arıza Bildirimi", main.getTitle());
        // Before any report is requested, the query carries ih=0 and 0 for both dates.
        assertEquals("http://localhost/AboneAriza.aspx?id=7&ih=0&bstarih=0&bttarih=0", loaded(main));

        // Month 2 with days 1 and 31 appears in the URL as 1.3.2026 and 31.3.2026. Each date is
        // written as day, one-based month and year joined by dots, and ih becomes 1 once the
        // report button is pressed.
        pickDate(main, R.id.bastarih, 2026, 2, 1);
        pickDate(main, R.id.bittarih, 2026, 2, 31);
        main.findViewById(R.id.btn_rapor).performClick();
        assertEquals("http://localhost/AboneAriza.aspx?id=7&ih=1&bstarih=1.3.2026&bttarih=31.3.2026", loaded(main));
    }

    @Test
    public void offlinePageShowsToastAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline must be set before start(), because the first page checks connectivity while the
        // activity is being created.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = start();
        assertEquals("Lutfen internet Baglantınızı Kontrol Ediniz...", ShadowToast.getTextOfLatestToast());
        assertNull(loaded(main));
    }

    @Test
    public void linkOpensInSameWebViewAndProgressHidesWhenFinished() {
        MainActivity main = start();
        WebView webView = (WebView) main.findViewById(R.id.webview_anasayfa);
        WebViewClient browser = shadowOf(webView).getWebViewClient();
        // Returning true means the client handled the link itself by loading it into the same
        // WebView, which the next assertion confirms.
        assertTrue(browser.shouldOverrideUrlLoading(webView, "http://localhost/Abone.aspx?no=3"));
        assertEquals("http://localhost/Abone.aspx?no=3", loaded(main));

        browser.onPageFinished(webView, "http://localhost/Abone.aspx?no=3");
        // Finishing a page hides the pbarr progress bar entirely instead of just making it
        // invisible.
        assertEquals(View.GONE, main.findViewById(R.id.pbarr).getVisibility());
    }

    @Test
    public void menuStartsDuyuruAndIletisim() {
        MainActivity main = start();
        choose(main, R.id.duyuru);
        // getNextStartedActivity pops intents in order, so each check consumes exactly the launch
        // its own menu choice caused.
        assertEquals(Duyuru.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        choose(main, R.id.iletisim);
        assertEquals(Iletisim.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
