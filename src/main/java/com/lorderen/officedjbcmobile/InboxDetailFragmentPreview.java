/*
 * Downloads the PDF at the "urlFile" argument and shows it in a PDFView. A nested AsyncTask opens
 * the HTTP connection off the main thread and returns a buffered stream only on a 200 reply. On
 * the main thread it then either shows a failure toast or hands the stream to the viewer.
 */
package com.lorderen.officedjbcmobile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InboxDetailFragmentPreview extends Fragment {
    private String urlFile;
    private PDFView viewFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_inbox_preview, null);

        Bundle bundle = getArguments();
        urlFile = bundle.getString("urlFile");

        viewFile = view.findViewById(R.id.viewFile);

        // The download starts as soon as the view exists; the viewer is filled later, in
        // onPostExecute.
        new RetrievePDFStream().execute(urlFile);

        return view;
    }

    class RetrievePDFStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {

            InputStream inputStream = null;
            try {

                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 leaves inputStream null. That gives the same failure
                // toast as an exception does.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                return null;
            }
            return inputStream;

        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            if (inputStream == null) {
                Toast.makeText(viewFile.getContext(), "Gagal load data !", Toast.LENGTH_LONG).show();
                return;
            }
            // The viewer reads the still-open connection stream and opens on page 0, which is the
            // first page.
            viewFile.fromStream(inputStream)
                    .enableSwipe(true)
                    .defaultPage(0)
                    .load();

        }
    }
}
