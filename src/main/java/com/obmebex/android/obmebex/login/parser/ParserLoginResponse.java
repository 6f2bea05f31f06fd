package com.obmebex.android.obmebex.login.parser;

import com.google.gson.Gson;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;

public class ParserLoginResponse {

    /** The agent sign-in reply is the login object itself. */
    public static SetterLoginDetails getLoginResponseDetails(String data) {
        return new Gson().fromJson(data, SetterLoginDetails.class);
    }
}
