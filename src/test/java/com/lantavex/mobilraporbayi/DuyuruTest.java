/*
 * Robolectric tests for the Duyuru activity. When online, it loads the announcement page under the
 * configured base URL into its WebView, and its back button finishes the activity. When offline,
 * it shows a toast and loads no page.
 */
package com.lantavex.mobilraporbayi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DuyuruTest {

    @Test
    public void loadsAnnouncementsAndGeriCloses() {
        Duyuru duyuru = Robolectric.setupActivity(Duyuru.class);
        WebView webView = (WebView) duyuru.findViewById(R.id.webiletisim);
        // The expected address is built from the url string resource, so the test follows whatever
        // base URL the resources define.
        assertEquals(duyuru.getString(R.string.url) + "/Duyuru.aspx", shadowOf(webView).getLastLoadedUrl());

        duyuru.findViewById(R.id.geri).performClick();
        assertTrue(duyuru.isFinishing());
    }

    @Test
    public void offlineShowsToastAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity check report offline. This must
        // happen before setupActivity, since the toast is already expected right after creation.
        shadowOf(cm).setActiveNetworkInfo(null);

        Duyuru duyuru = Robolectric.setupActivity(Duyuru.class);
        assertEquals("Lütfen İnternet Baglantınızı Kontrol Ediniz...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) duyuru.findViewById(R.id.webiletisim)).getLastLoadedUrl());
    }
}
