package com.obmebex.android.Utils;

import android.app.Dialog;

/** The answer to RaynaUtils.showDialog: "positive" or "negative", and the dialog to dismiss. */
public interface ShowDialogInterface {

    void OnClickListner(String actionType, Dialog dialog);
}
