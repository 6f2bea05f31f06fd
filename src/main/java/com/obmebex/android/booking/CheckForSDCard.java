/*
 * Reports whether external storage is mounted with read and write access; any other state,
 * including a read-only mount, gives false.
 */
package com.obmebex.android.booking;

import android.os.Environment;

public class CheckForSDCard {

    public boolean isSDCardPresent() {

        // Check for SD Card
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) 
        {
            return false;
        }else{

        	return true;
        }
    }
    
}
