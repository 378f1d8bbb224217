/*
 * Checks the Iletisim activity. It loads the contact page from the configured base URL, and its
 * call button starts a phone call only when CALL_PHONE is granted. Without that permission, the
 * button requests it instead.
 */
package com.lantavex.mobilraporbayi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IletisimTest {

    @Test
    public void loadsContactAndCallsWhenPermitted() {
        // Granting the permission before setup lets the click go straight to an ACTION_CALL intent
        // with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Iletisim iletisim = Robolectric.setupActivity(Iletisim.class);
        WebView webView = (WebView) iletisim.findViewById(R.id.webiletisim);
        assertEquals(iletisim.getString(R.string.url) + "/Iletisim.aspx", shadowOf(webView).getLastLoadedUrl());

        iletisim.findViewById(R.id.imageButton2).performClick();
        Intent call = shadowOf(iletisim).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel URI is compared as an exact string, including the space after the scheme.
        assertEquals("tel: 555 01 00", call.getDataString());
    }

    @Test
    public void asksForCallPermissionInsteadOfCalling() {
        Iletisim iletisim = Robolectric.setupActivity(Iletisim.class);
        iletisim.findViewById(R.id.imageButton2).performClick();
        // Under Robolectric a permission request appears as a started activity carrying the
        // request action. The null check that follows proves no call intent was queued alongside
        // it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(iletisim).getNextStartedActivity().getAction());
        assertNull(shadowOf(iletisim).getNextStartedActivity());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(iletisim).getLastRequestedPermission().requestedPermissions);
    }
}
