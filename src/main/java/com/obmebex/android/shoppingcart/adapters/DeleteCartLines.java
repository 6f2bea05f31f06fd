/*
 * Asks the user to confirm a delete, then removes one or more lines from the server's cart and
 * reports back once. confirm shows the dialog and calls delete only for the positive action.
 * delete posts one DeleteShoppingCartItem request per user cart id through ThreadGetResponsePost,
 * and all requests share one Handler that counts the replies down. When the count reaches zero and
 * some Message was read, that Message is shown as a toast and onDeleted runs.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.ShowDialogInterface;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The delete of the visa, hotel and holiday rows, as the tour rows delete theirs: after the
 * user confirms, each line leaves the server's cart (DeleteShoppingCartItem by its user cart id);
 * when the server has answered every request with its Message, the last Message is shown and
 * the page drops the lines (onDeleted). A reply without Message leaves the page as it is.
 */
final class DeleteCartLines {

    /**
     * No instances are made; only the static methods are used.
     */
    private DeleteCartLines() {
    }

    static void confirm(final Context context, final List<String> userCartIds, final Runnable onDeleted) {
        RaynaUtils.showDialog(context, "Delete Item", "Do you really want to delete item from shopping cart?", "DELETE", "CANCEL", false, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
            @Override
            public void OnClickListner(String actionType, Dialog objDialog) {
                // The dialog is dismissed for both actions; only "positive" goes on to the delete.
                objDialog.dismiss();
                if (actionType.equalsIgnoreCase("positive")) {
                    delete(context, userCartIds, onDeleted);
                }
            }
        });
    }

    private static void delete(final Context context, final List<String> userCartIds, final Runnable onDeleted) {
        // One-element arrays let the anonymous Handler change the counter and the message. With
        // three ids the counter starts at 3, each reply takes one off, and the third reply brings
        // it to 0.
        final int[] waiting = {userCartIds.size()};
        final String[] message = {null};
        // The no-argument Handler binds to the Looper of the thread that calls delete, so the
        // replies are handled there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // A null msg.obj or a reply without Message is caught here, leaving message[0]
                    // at the last Message read.
                    message[0] = new JSONObject((String) msg.obj).getString("Message");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Failed replies count down too, so the final reply settles the outcome. If no
                // reply had a Message, nothing is shown and onDeleted is not called.
                if (--waiting[0] == 0 && message[0] != null) {
                    Toast.makeText(context, message[0], Toast.LENGTH_LONG).show();
                    onDeleted.run();
                }
            }
        };
        AppPreference appPreference = new AppPreference(context);
        // An empty list sends nothing, and the Handler never runs.
        for (String userCartId : userCartIds) {
            Payload payload = new Payload();
            payload.setGuestUserId(appPreference.getUserId());
            payload.setUserId(appPreference.getUserId());
            // The cart id fills both the product id and the user cart id.
            payload.setProductId(userCartId);
            payload.setUserCartId(userCartId);
            payload.setComboId("0");
            // The agent id comes from the first home entry of the white-label details.
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setToken(Pref.getInstance(context).getToken());
            commonPayload.setApiname("DeleteShoppingCartItem");
            commonPayload.setIsB2B("1");
            commonPayload.setPayload(payload);
            // Each request gets its own Payload and CommonPayload, serialized with Gson and posted
            // to the common web API URL.
            new ThreadGetResponsePost(context, handler, context.getString(R.string.urlCommonAPIWeb), new Gson().toJson(commonPayload)).execute();
        }
    }
}
