/*
 * Lists a booking's visa passengers and uploads the documents chosen for them, one request per
 * file. onCreate binds the two adapters to this activity's lists and asks the server for the
 * passenger groups. A group's add button calls getStoragePermission with its position, which leads
 * through the permission and picker results to addChosenFile. addChosenFile pairs the new file row
 * with its upload body in uploads, using the passenger at selectedGroup, so the groups must be
 * loaded first. The upload button queues the unfinished files, and each HandlerUpload reply sends
 * the next; the last reply reloads the groups.
 */
package com.obmebex.android.visamodule.visauploaddocument;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.visamodule.visaadapters.AdapterVisaAddFilesList;
import com.obmebex.android.visamodule.visaobject.Payload;
import com.obmebex.android.visamodule.visasetter.SetterAddFilesList;
import com.obmebex.android.visamodule.visasetter.SetterVisaDocumentParent;
import com.obmebex.android.visamodule.visasetter.SetterVisaPayload;
import com.obmebex.android.visamodule.visauploaddocument.adapter.AdapterVisaDocumentList;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The visa documents of a booking (Intent extra "RefNo"): one group per passenger's visa with the
 * files the server holds for it, the photo and passport files chosen here (with their upload
 * progress and a delete button), and the upload, one PayloadVisaDocuments per file.
 */
public class ActivityVisaUploadDocument extends ActivityTitleBack implements View.OnClickListener {

    /**
     * Read once in onCreate; the same value goes into the list request and into every upload body.
     */
    public static final String EXTRA_REF_NO = "RefNo";

    private static final String TAG = ActivityVisaUploadDocument.class.getSimpleName();
    /**
     * These request codes tell the permission answer and the picker result apart in their
     * callbacks.
     */
    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_DOCUMENT = 2;

    private String refNo;
    /** The passenger group whose add button was tapped last. */
    private int selectedGroup;

    private ExpandableListView documentListView;
    private ProgressBar progressBar;

    /**
     * HandlerDocumentList refills this in place (clear, then addAll), so it stays the same list
     * object that was handed to the group adapter.
     */
    private final ArrayList<SetterVisaDocumentParent> visaDocumentParents = new ArrayList<>();
    /**
     * Rows are added through adapterVisaAddFilesList.add, not directly; uploadDocuments scans this
     * list and HandlerUpload looks files up in it.
     */
    private final ArrayList<SetterAddFilesList> chosenFiles = new ArrayList<>();
    /** The upload body of each chosen file. */
    private final HashMap<SetterAddFilesList, PayloadVisaDocuments> uploads = new HashMap<>();
    /** The files of the running upload, sent one after another; the first one is on its way. */
    private final ArrayList<SetterAddFilesList> uploadQueue = new ArrayList<>();

    private AdapterVisaDocumentList adapterVisaDocumentList;
    private AdapterVisaAddFilesList adapterVisaAddFilesList;

    public ActivityVisaUploadDocument() {
        super(R.layout.activity_visa_upload_document, R.string.visa_upload_documents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refNo = getIntent().getStringExtra(EXTRA_REF_NO);
        progressBar = findViewById(R.id.visa_upload_progress);

        documentListView = findViewById(R.id.visa_document_list);
        adapterVisaDocumentList = new AdapterVisaDocumentList(this, visaDocumentParents);
        documentListView.setAdapter(adapterVisaDocumentList);

        RecyclerView filesView = findViewById(R.id.visa_upload_files);
        filesView.setLayoutManager(new LinearLayoutManager(this));
        adapterVisaAddFilesList = new AdapterVisaAddFilesList(this, chosenFiles);
        filesView.setAdapter(adapterVisaAddFilesList);

        findViewById(R.id.visa_upload_button).setOnClickListener(this);

        // Called last because its reply handler uses the adapter, the list view and the progress
        // bar set above.
        loadDocuments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.visa_upload_button) {
            uploadDocuments();
        }
    }

    /**
     * Called by the group's "Add photo" / "Add passport" buttons: asks for the storage permission
     * where Android grants it at run time (6.0 to 12), then lets the user choose the file.
     */
    public void getStoragePermission(int groupPosition) {
        // Stored before the permission dialog or the picker opens, because the chosen file comes
        // back in a later callback that reads it.
        selectedGroup = groupPosition;
        // The run-time request is made only on API 23 to 32, and only when the permission is not
        // yet granted; below 23 and from 33 on, the picker opens straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            chooseDocument();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, which gives empty results, does nothing, so the user has
        // to tap the add button again.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseDocument();
        }
    }

    /**
     * The picker is started before the button sets ModelSelectedDocument, so the kind of document
     * is read only when the file comes back.
     */
    private void chooseDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, but only items that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is ignored.
        if (requestCode == REQUEST_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addChosenFile(data.getData());
        }
    }

    /** Reads the chosen file and lists it with its upload body for the selected passenger. */
    private void addChosenFile(Uri uri) {
        // This is the fallback name used when the provider returns no DISPLAY_NAME row.
        String fileName = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fileName = cursor.getString(0);
            }
            cursor.close();
        }
        byte[] bytes;
        // The stream closes on every path. Runtime failures from the provider are caught along
        // with I/O ones, so an unreadable file shows a message instead of being listed.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1, so the whole file is held in
            // memory. Its Base64 text is a third larger again; for example, 3000 bytes become 4000
            // characters.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri + ": " + e);
            Utility.showMessage(this, "Cannot read " + fileName);
            return;
        }

        SetterAddFilesList file = new SetterAddFilesList();
        file.setFileName(fileName);
        // The size is in kibibytes with one decimal, and the US locale keeps the decimal point as
        // '.'; for example, 1536 bytes give 1.5 KB.
        file.setFileSize(String.format(Locale.US, "%.1f KB", bytes.length / 1024.0));

        // Requires the groups to be loaded and selectedGroup to still index them.
        SetterVisaDocumentParent passenger = visaDocumentParents.get(selectedGroup);
        PayloadVisaDocuments payloadVisaDocuments = new PayloadVisaDocuments();
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON string.
        payloadVisaDocuments.setByteString(Base64.encodeToString(bytes, Base64.NO_WRAP));
        payloadVisaDocuments.setFileName(fileName);
        // Reads the singleton when the file returns, so whichever kind the add button set last is
        // the one that applies.
        payloadVisaDocuments.setPassport(ModelSelectedDocument.getInstance().isPassport());
        payloadVisaDocuments.setRefNo(refNo);
        payloadVisaDocuments.setBookingId(passenger.getBookingId());
        payloadVisaDocuments.setCountryId(passenger.getCountryId());
        payloadVisaDocuments.setCustomerName(passenger.getPassengerName());
        payloadVisaDocuments.setNationality(passenger.getNationality());
        payloadVisaDocuments.setPassportNo(passenger.getPassportNo());
        // SetterAddFilesList keeps Object's equals and hashCode, so the key is the row object
        // itself; two files with the same name stay separate entries.
        uploads.put(file, payloadVisaDocuments);
        adapterVisaAddFilesList.add(file);
    }

    /** Queues every listed file that is not uploaded yet and sends the first. */
    private void uploadDocuments() {
        // A non-empty queue means an upload chain is running, so a second tap is ignored.
        if (!uploadQueue.isEmpty()) {
            return;
        }
        for (SetterAddFilesList file : chosenFiles) {
            // Files marked 100 are skipped; a file whose reply was not Status 1 stays below 100
            // and is sent again.
            if (file.getFileProgress() < 100) {
                uploadQueue.add(file);
            }
        }
        if (!uploadQueue.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            // Only the head is sent now; HandlerUpload sends the rest one at a time, each after
            // the previous reply.
            sendUpload(uploadQueue.get(0));
        }
    }

    private void sendUpload(SetterAddFilesList file) {
        Gson gson = new Gson();
        // The envelope is built with a null payload, and its payload member is then set to this
        // file's body; JsonObject.add sets that member whether or not Gson wrote one.
        JsonObject body = gson.toJsonTree(SetterVisaPayload.request(this, "UploadVisaDocument", null)).getAsJsonObject();
        body.add("payload", gson.toJsonTree(uploads.get(file)));
        // The handler carries its own file, so each reply is applied to the right row.
        new ThreadGetResponsePost(this, new HandlerUpload(file), getString(R.string.urlCommonAPIWeb), body.toString()).execute();
    }

    /** Asks the server for the booking's visa passengers and the documents it holds for each. */
    private void loadDocuments() {
        Payload payload = new Payload();
        payload.setRefNo(refNo);
        progressBar.setVisibility(View.VISIBLE);
        String body = new Gson().toJson(SetterVisaPayload.request(this, "GetVisaDocumentList", payload));
        new ThreadGetResponsePost(this, new HandlerDocumentList(), getString(R.string.urlCommonAPIWeb), body).execute();
    }

    /** The passenger groups, each opened to show its files. */
    private class HandlerDocumentList extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Hidden before the null check, so a failed request also stops the spinner; during an
            // upload chain, this is the only place it is hidden, after the final reload.
            progressBar.setVisibility(View.GONE);
            String result = (String) msg.obj;
            // A null reply leaves the current groups as they are.
            if (result == null) {
                return;
            }
            visaDocumentParents.clear();
            // The reply must be a JSON array of passenger objects.
            visaDocumentParents.addAll(Arrays.asList(new Gson().fromJson(result, SetterVisaDocumentParent[].class)));
            adapterVisaDocumentList.notifyDataSetChanged();
            // Every group is opened so its files show without a tap.
            for (int group = 0; group < visaDocumentParents.size(); group++) {
                documentListView.expandGroup(group);
            }
        }
    }

    /**
     * The reply to one file's upload: Status 1 fills its progress bar; the reply's Description is
     * shown either way. Then the next queued file goes, or, after the last, the groups are reloaded.
     */
    private class HandlerUpload extends Handler {

        private final SetterAddFilesList file;

        HandlerUpload(SetterAddFilesList file) {
            this.file = file;
        }

        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // A failed request is reported, but it is still removed from the queue below, so the
            // chain moves on.
            if (result == null) {
                Utility.showMessage(ActivityVisaUploadDocument.this, "Upload failed: " + file.getFileName());
            } else {
                try {
                    JSONObject reply = new JSONObject(result);
                    // optInt gives 0 when Status is absent or not numeric, so only a value of
                    // exactly 1 marks the file done.
                    if (reply.optInt("Status") == 1) {
                        file.setFileProgress(100);
                        // indexOf compares by identity here; the row is redrawn only while the
                        // file is still listed.
                        int position = chosenFiles.indexOf(file);
                        if (position >= 0) {
                            adapterVisaAddFilesList.update(position, file);
                        }
                    }
                    // The Description is shown for any status; optString gives an empty text when
                    // it is absent.
                    Utility.showMessage(ActivityVisaUploadDocument.this, reply.optString("Description"));
                } catch (JSONException e) {
                    // An unparseable reply is only logged, and the queue still advances.
                    Log.e(TAG, "upload reply: " + e.getMessage());
                }
            }
            // The head is dropped after every reply, success or not, so the queue always empties
            // and uploadDocuments will accept a new tap.
            uploadQueue.remove(0);
            if (uploadQueue.isEmpty()) {
                // After the last file, the groups are fetched again so the server's copies appear;
                // that reply also hides the progress bar.
                loadDocuments();
            } else {
                sendUpload(uploadQueue.get(0));
            }
        }
    }
}
