/*
 * Shows the active subscriber list for the "id" argument as a web page in a WebView. onCreateView
 * checks connectivity once. When connected, it enables JavaScript, wide viewport and zoom
 * controls, then loads the base URL plus "/AktifAboneListesi.aspx?id=" and the id. Otherwise it
 * shows a toast. MyBrowser keeps followed links in the same WebView and hides the progress bar
 * when a page finishes; it never makes the bar visible again.
 */
package com.lantavex.mobilraporbayi.pages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lantavex.mobilraporbayi.ConnectionDetector;
import com.lantavex.mobilraporbayi.R;

public class AktifAboneListesi extends Fragment {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private WebView webView;
    private ProgressBar pbarr;
    public AktifAboneListesi() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null, so the creator has to set an arguments bundle. A
        // missing "id" key reads as 0.
        final int id = getArguments().getInt("id");
        getActivity().setTitle("Aktif Abone Listesi");
        View rootView = inflater.inflate(R.layout.fragment_aktif_abone_listesi, container, false);
        cd=new ConnectionDetector(getActivity());
        isInternetPresent=cd.isConnectingToInternet();
        webView=(WebView)rootView.findViewById(R.id.webview_anasayfa);
        pbarr = (ProgressBar) rootView.findViewById(R.id.pbarr);
        // Offline, nothing loads and no client is attached, so MyBrowser never hides the progress
        // bar.
        if(isInternetPresent){
            WebSettings webViewS = webView.getSettings();
            webViewS.setJavaScriptEnabled(true);
            webViewS.setPluginState(WebSettings.PluginState.ON);
            webViewS.setUseWideViewPort(true);
            webViewS.setLoadWithOverviewMode(true);
            webViewS.setSupportZoom(true);
            webViewS.setBuiltInZoomControls(true);
            webViewS.setDisplayZoomControls(true);
            // For id 42, the path after the base URL is /AktifAboneListesi.aspx?id=42.
            webView.loadUrl(getString(R.string.url)+"/AktifAboneListesi.aspx?id="+id);
            webView.setWebViewClient(new MyBrowser());
        }else {
            Toast.makeText(getActivity(),"Lutfen internet Baglantınızı Kontrol Ediniz...",Toast.LENGTH_SHORT).show();
        }
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Installs a default WebChromeClient before each followed link loads.
            webview.setWebChromeClient(new WebChromeClient() {
            });
            webview.loadUrl(url);


            // Returning true marks the URL as handled after loading it here, which keeps
            // navigation in this view.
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
