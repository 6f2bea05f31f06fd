/*
 * Shows the files picked for a visa application in a RecyclerView, each row with name, size, a
 * progress bar and a remove button. The adapter edits the list handed to its constructor in place
 * through add, update and remove, then sends the matching RecyclerView notification. A nested
 * AsyncTask holds a file-upload routine that streams a file in chunks of up to 1024 bytes over an
 * HTTP POST and reports the outcome as a string.
 */
package com.obmebex.android.visamodule.visaadapters;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.visamodule.visasetter.SetterAddFilesList;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterVisaAddFilesList extends RecyclerView.Adapter<AdapterVisaAddFilesList.ViewHolder> {

    Context context;
    /**
     * The caller's list itself; add, remove and update change it directly, so the caller sees the
     * same changes.
     */
    ArrayList<SetterAddFilesList> setterAddFilesLists;

    public AdapterVisaAddFilesList(Context context, ArrayList<SetterAddFilesList> setterAddFilesLists) {
        this.context = context;
        this.setterAddFilesLists = setterAddFilesLists;
    }

    @Override
    public AdapterVisaAddFilesList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visa_addfiles_list, parent, false);

        return new AdapterVisaAddFilesList.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SetterAddFilesList setter = setterAddFilesLists.get(holder.getAdapterPosition());
        holder.fileName.setText(setter.getFileName());
        holder.fileSize.setText(setter.getFileSize());
        // Progress is reset to zero first because holders are recycled; without it a row could
        // show another file's progress when its own is zero.
        holder.fileProgress.setProgress(0);
        // The listener captures the item object rather than the position, so remove finds its
        // current index even after earlier rows were deleted.
        holder.deleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"Item removed: "+setter.getFileName(),Toast.LENGTH_SHORT).show();
                remove(setter);
            }
        });

        int progress = setter.getFileProgress();

        if(progress > 0){
            ProgressBar progressBar = holder.getFileProgress();
            // ProgressBar ignores a determinate value while it is indeterminate, so that mode is
            // switched off before the value is set.
            if(progressBar.isIndeterminate()){
                progressBar.setIndeterminate(false);
            }

            progressBar.setProgress(progress);
        }


    }

    /**
     * Replaces the entry in place and rebinds only that row; position must lie within the list's
     * current range.
     */
    public void update(int position, SetterAddFilesList data) {
        setterAddFilesLists.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Finds the entry with indexOf, which compares with equals, removes that index and notifies
     * only that row so the list can animate the removal.
     */
    public void remove(SetterAddFilesList data) {
        int position = setterAddFilesLists.indexOf(data);
        setterAddFilesLists.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Appends to the end, then rebinds every row rather than just the new one.
     */
    public void add(SetterAddFilesList setterAddFilesList){

        setterAddFilesLists.add(setterAddFilesList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return setterAddFilesLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView fileName,fileSize;
        ImageView deleteFile;
        ProgressBar fileProgress;

        public ViewHolder(View itemView) {

            super(itemView);

            fileName = itemView.findViewById(R.id.visaAddFiles_filename);
            fileSize = itemView.findViewById(R.id.visaAddFiles_fileSize);
            fileProgress = itemView.findViewById(R.id.visaAddFiles_fileprogress);

            deleteFile = itemView.findViewById(R.id.visaAddFiles_removeFile);

        }

        public ProgressBar getFileProgress(){
            return fileProgress;
        }
    }

    /**
     * Takes the file path as its first parameter and returns "true", "error" or
     * "outofmemoryerror"; onProgressUpdate only calls the superclass.
     */
    private class fileUpload extends AsyncTask<String, Integer, String> {

        HttpURLConnection httpURLConnection;

        URL url = null;

        DataOutputStream outputStream = null;

        String lineEnd = "\r\n";

        String twoHyphens = "--";

        String boundary = "*****";

        /**
         * Pattern of year, month, day, hours, minutes and seconds joined by underscores and
         * colons, used for the logged server-side file name.
         */
        DateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH:mm:ss");
        DateFormat df1 = DateFormat.getDateTimeInstance();


        int bytesRead, bytesAvailable, bufferSize;

        byte[] buffer;

        int maxBufferSize = 1 * 1024;

        /**
         * Starts as "error", so a request that completes with any code other than 200 still
         * returns "error".
         */
        String response="error";

        @Override
        protected synchronized String doInBackground(String... params) {

            String selectedFilePath = params[0];
            try {
                FileInputStream fileInputStream = new FileInputStream(new File(
                        selectedFilePath));
                url = new URL("testUrl");

                // Open a HTTP connection to the URL

                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoOutput(true); // Allow Outputs
                httpURLConnection.setDoInput(true); // Allow Inputs
                httpURLConnection.setUseCaches(false); // Don't use a Cached Copy
                httpURLConnection.setRequestMethod("POST");
                // Chunked streaming sends the body in 1024-byte chunks without knowing its total
                // length in advance, instead of buffering the whole file in memory.
                httpURLConnection.setChunkedStreamingMode(1 * 1024);

                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Content-Type", "multipart");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");


                outputStream = new DataOutputStream(
                        httpURLConnection.getOutputStream());

                // Create a buffer of maximum size

                bytesAvailable = fileInputStream.available();

                // Worked example for a 2500-byte file: chunks are 1024, 1024 and 452 bytes; then
                // available() reports 0, the zero-length read returns 0 and the loop ends.
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];

                // Read file

                bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                Log.e("Image length", "" + bytesAvailable);

                try {
                    while (bytesRead > 0) {
                        try {
                            outputStream.write(buffer, 0, bufferSize);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            response = "outofmemoryerror";
                            return response;
                        }
                        bytesAvailable = fileInputStream.available();
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "error";
                    return response;
                }

                // Send multipart form data necssary after file data...

                outputStream.writeBytes(lineEnd);
                // Ends the body with the closing boundary line, two hyphens on each side of the
                // boundary.
                outputStream.writeBytes(twoHyphens + boundary + twoHyphens
                        + lineEnd);

                // Responses from the url page


                int serverResponseCode = httpURLConnection.getResponseCode();
                String serverResponseMessage = httpURLConnection.getResponseMessage();
                Log.i("Server Response Code ", "" + serverResponseCode);
                Log.i("Server Response Message", serverResponseMessage);

                // Only an exact 200 counts as success; other codes leave response as "error".
                if (serverResponseCode == HttpURLConnection.HTTP_OK) {
                    response = "true";
                }


                // getDate gives the response's Date header in milliseconds, or 0 when the header
                // is absent.
                long time = httpURLConnection.getDate();
                Date responseDate = new Date(time);
                String responseTime = null;

                try {
                    responseTime = df.format(responseDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Date Exception", e.getMessage() + " Parse Exception");
                }
                Log.i("Server Response Time", "" + responseTime);
                // The logged server name joins the formatted time with the extension after the
                // last dot, so a path ending in scan.pdf gives the time followed by .pdf.
                String serverFileName = responseTime + selectedFilePath.substring(
                        selectedFilePath.lastIndexOf("."),
                        selectedFilePath.length());
                Log.i("File Name in Server : ", serverFileName);

                fileInputStream.close();
                outputStream.flush();
                outputStream.close();
                outputStream = null;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                response = "error";
                Log.e("Send file Exception", ioe.getMessage() + "");
            }

            return response;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

        }
    }
}
