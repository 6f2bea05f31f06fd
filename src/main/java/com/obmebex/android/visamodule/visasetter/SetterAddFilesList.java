package com.obmebex.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterAddFilesList {

    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FileProgress")
    @Expose
    private int fileProgress;
    @SerializedName("FileSize")
    @Expose
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public int getFileProgress() {
        return fileProgress;
    }

    public String getFileSize() {
        return fileSize;
    }
}
