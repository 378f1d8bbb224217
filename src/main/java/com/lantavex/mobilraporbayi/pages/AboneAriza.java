/*
 * Shows a subscriber fault report page in a WebView, with an optional date range. onCreateView
 * reads the "id" argument, checks connectivity once, and loads the page with ih=0 and both date
 * parameters set to 0. Two EditTexts open DatePickerDialogs whose listeners write the picked date
 * as day.month.year text. The report button reloads the page with ih=1 and whatever text the two
 * fields hold. MyBrowser keeps links in the same WebView and shows the progress bar while a page
 * loads, hiding it when loading finishes.
 */
package com.lantavex.mobilraporbayi.pages;

import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lantavex.mobilraporbayi.ConnectionDetector;
import com.lantavex.mobilraporbayi.R;

import java.util.Calendar;
import java.util.TimeZone;

public class AboneAriza extends Fragment {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private WebView webView;
    private ProgressBar pbarr;

    private EditText bastarih;
    private EditText bittarih;
    private Button btn_rapor;


    public AboneAriza() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The creator of this fragment must supply arguments, because getArguments() returns null
        // otherwise and this call throws. A missing "id" key reads as 0.
        final int id = getArguments().getInt("id");
        getActivity().setTitle("Abone Arıza Bildirimi");
        View rootView = inflater.inflate(R.layout.fragment_abone_ariza, container, false);
        cd=new ConnectionDetector(getActivity());
        isInternetPresent=cd.isConnectingToInternet();
        webView=(WebView)rootView.findViewById(R.id.webview_anasayfa);
        pbarr = (ProgressBar) rootView.findViewById(R.id.pbarr);
        bastarih=(EditText)rootView.findViewById(R.id.bastarih);
        bittarih=(EditText)rootView.findViewById(R.id.bittarih);
        btn_rapor=(Button)rootView.findViewById(R.id.btn_rapor);
        // Both fields start empty, so a report run without picking dates sends empty bstarih and
        // bttarih values.
        bastarih.setText("");
        bittarih.setText("");
        // Captured once here, so both pickers open on the date of this moment rather than on a
        // previously chosen date. Nothing writes back to cal.
        final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        bastarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePicker = new DatePickerDialog(getActivity(),R.style.AppTheme,
                        datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));
                // Not cancelable, so back or an outside touch cannot close the dialog; only its
                // own buttons can.
                datePicker.setCancelable(false);
                datePicker.setTitle("Tarih Seçiniz...");
                datePicker.show();
            }
        });
        bittarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePicker = new DatePickerDialog(getActivity(),R.style.AppTheme,
                        datePickerListener2, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH));
                datePicker.setCancelable(false);
                datePicker.setTitle("Tarih Seçiniz...");
                datePicker.show();
            }
        });
        if(isInternetPresent){
            WebSettings webViewS = webView.getSettings();
            webViewS.setJavaScriptEnabled(true);
            webViewS.setPluginState(WebSettings.PluginState.ON);
            webViewS.setUseWideViewPort(true);
            webViewS.setLoadWithOverviewMode(true);
            webViewS.setSupportZoom(true);
            webViewS.setBuiltInZoomControls(true);
            webViewS.setDisplayZoomControls(true);
            // The initial load sends ih=0 with both dates 0, unlike the filtered request sent by
            // the report button.
            webView.loadUrl(getString(R.string.url)+"/AboneAriza.aspx?id="+id+"&ih=0&bstarih=0&bttarih=0");
            webView.setWebViewClient(new MyBrowser());
        }else {
            Toast.makeText(getActivity(),"Lutfen internet Baglantınızı Kontrol Ediniz...",Toast.LENGTH_SHORT).show();
        }
        btn_rapor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the connectivity result from onCreateView; it is not checked again on
                // each tap.
                if (isInternetPresent) {
                    // Shown before loading so the bar is visible even before onPageStarted fires.
                    pbarr.setVisibility(View.VISIBLE);
                    WebSettings webViewS = webView.getSettings();
                    webViewS.setJavaScriptEnabled(true);
                    webViewS.setPluginState(WebSettings.PluginState.ON);
                    webViewS.setUseWideViewPort(true);
                    webViewS.setLoadWithOverviewMode(true);
                    webViewS.setSupportZoom(true);
                    webViewS.setBuiltInZoomControls(true);
                    webViewS.setDisplayZoomControls(true);
                    // Field text goes into the query as typed. For id 7 with empty fields, the
                    // suffix is ?id=7&ih=1&bstarih=&bttarih=.
                    webView.loadUrl(getString(R.string.url) + "/AboneAriza.aspx?id=" + id + "&ih=1&bstarih="+bastarih.getText()+"&bttarih="+bittarih.getText());
                    // A new MyBrowser replaces the previous client on every tap with the same
                    // behaviour.
                    webView.setWebViewClient(new AboneAriza.MyBrowser());
                } else {
                    Toast.makeText(getActivity(), "Lütfen internet Baglantınızı Kontrol Ediniz...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;

    }
    /**
     * Writes the chosen start date into bastarih; datePickerListener2 below does the same for
     * bittarih.
     */
    private final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // set selected date into text view
            String year1 = String.valueOf(selectedYear);
            // DatePicker months are zero-based, so selectedMonth 0 becomes "1". No zero padding is
            // added, so day 7 stays "7".
            String month1 = String.valueOf(selectedMonth + 1);
            String day1 = String.valueOf(selectedDay);
            bastarih.setText(day1+"."+month1+"."+year1);

        }

    };
    private final DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // set selected date into text view
            String year1 = String.valueOf(selectedYear);
            String month1 = String.valueOf(selectedMonth + 1);
            String day1 = String.valueOf(selectedDay);
            bittarih.setText(day1+"."+month1+"."+year1);

        }

    };
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Unlike the other pages, this client shows the bar on every page start and hides it on
     * finish, so the bar follows each navigation.
     */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            webview.setWebChromeClient(new WebChromeClient() {
            });
            webview.loadUrl(url);


            // Loading the URL here and returning true keeps followed links inside this WebView.
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pbarr.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            pbarr.setVisibility(View.GONE);


        }
    }
}
