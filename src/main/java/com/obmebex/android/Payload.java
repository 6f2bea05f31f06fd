/*
 * Gson model holding one string under the JSON key "LiveChat"; SetterLiveChat nests it as its
 * payload.
 */
package com.obmebex.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("LiveChat")
    @Expose
    private String liveChat;

    public String getLiveChat() {
        return liveChat;
    }

    public void setLiveChat(String liveChat) {
        this.liveChat = liveChat;
    }

}
