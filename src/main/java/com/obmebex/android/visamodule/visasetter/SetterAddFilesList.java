/*
 * One document file in the upload list; the upload screen builds it through these setters and
 * later marks it uploaded by raising its progress.
 */
package com.obmebex.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One document file: its name, its size as shown, and how much of it is uploaded (0..100). */
public class SetterAddFilesList {

    @SerializedName("FileName")
    @Expose
    private String fileName;
    /**
     * The upload screen sets 100 when the server answers Status 1; anything below 100 is queued
     * again on the next upload.
     */
    @SerializedName("FileProgress")
    @Expose
    private int fileProgress;
    @SerializedName("FileSize")
    @Expose
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileProgress() {
        return fileProgress;
    }

    public void setFileProgress(int fileProgress) {
        this.fileProgress = fileProgress;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
