/*
 * Turns the server's JSON array text into a list of SetterAboutUs using Gson.
 */
package com.obmebex.android.aboutus.parser;

import com.google.gson.Gson;
import com.obmebex.android.aboutus.setter.SetterAboutUs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserAboutUs {

    public static ArrayList<SetterAboutUs> getListAboutUs(String data) {

        Gson gson = new Gson();
        SetterAboutUs[] aboutUsArray = gson.fromJson(data, SetterAboutUs[].class);
        List<SetterAboutUs> list = Arrays.asList(aboutUsArray);
        // Copying into a new ArrayList gives a resizable list, since Arrays.asList is fixed-size
        // and backed by the array.
        ArrayList<SetterAboutUs> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }
}
