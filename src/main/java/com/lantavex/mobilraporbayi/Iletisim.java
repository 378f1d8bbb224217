/*
 * Shows the contact web page (base URL plus "/Iletisim.aspx") in a WebView and offers a call
 * button. onCreate checks connectivity once and wires the back button to finish the activity. It
 * wires the phone button to an ACTION_CALL intent that is guarded by the CALL_PHONE runtime
 * permission. MyBrowser keeps followed links in the same WebView and hides the progress bar after
 * each page finishes.
 */
package com.lantavex.mobilraporbayi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

public class Iletisim extends Activity {
    ConnectionDetector cd;
    /**
     * Read once in onCreate; later taps and loads do not refresh it.
     */
    Boolean isInternetPresent = false;
    ImageButton telefon;
    private WebView webView;
    private ProgressBar pbarr;
    Button geri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iletisim);
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
        cd=new ConnectionDetector(getApplicationContext());
        isInternetPresent=cd.isConnectingToInternet();
        geri=(Button)findViewById(R.id.geri);
        webView=(WebView)findViewById(R.id.webiletisim);
        pbarr = (ProgressBar) findViewById(R.id.pbarr);
        telefon=(ImageButton)findViewById(R.id.imageButton2);
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Places the call directly, through ACTION_CALL rather than the dialer, only when
        // CALL_PHONE is already granted. Otherwise this tap only asks for the permission with
        // request code 1 and starts no intent.
        telefon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_CALL);
                // The number is a fixed string parsed as a tel: URI.
                i.setData(Uri.parse("tel: 555 01 00"));
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
                    startActivity(i);
                else
                    ActivityCompat.requestPermissions(Iletisim.this, new String[]{Manifest.permission.CALL_PHONE}, 1);

            }
        });
        // Uses the connectivity value read above. Offline, no page loads and only the toast
        // appears.
        if(isInternetPresent){
            WebSettings webViewS = webView.getSettings();
            webViewS.setJavaScriptEnabled(true);
            webViewS.setPluginState(WebSettings.PluginState.ON);
            webViewS.setUseWideViewPort(true);
            webViewS.setLoadWithOverviewMode(true);
            webView.loadUrl(getString(R.string.url)+"/Iletisim.aspx");
            webView.setWebViewClient(new MyBrowser());
        }else {
            Toast.makeText(getApplicationContext(),"Lütfen İnternet Baglantınızı Kontrol Ediniz...",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Links reopen in this view and the progress bar is hidden on finish; nothing here makes the
     * bar visible again.
     */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Installs a default WebChromeClient on the view before each followed link loads.
            webview.setWebChromeClient(new WebChromeClient() {
            });
            webview.loadUrl(url);


            // Returning true tells the WebView the app handled the URL, so it is loaded here
            // rather than passed to another app.
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

                pbarr.setVisibility(View.GONE);


        }
    }
}
