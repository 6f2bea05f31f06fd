/*
 * Shows each payment option in a row with the cart total, an optional percentage handling charge
 * and the resulting final amount in the current currency. A tap on the option's button goes to the
 * matching method of the hosting ActivityPaymentOptions. The cart total is summed once in the
 * constructor from ShoppingCartManger and reused for every row. While binding a charging row, the
 * adapter also writes the charge and the final total into the ModelCheckout singleton.
 * getConvertedAmount turns these amounts into the displayed currency. The credit-limit path posts
 * a GetCreditLimit request through WebServicePOST, and HandelerCreditLimit compares the returned
 * available limit with the cart total before opening CheckoutActivity.
 */
package com.obmebex.android.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.checkout.ActivityPaymentOptions;
import com.obmebex.android.checkout.CheckoutActivity;
import com.obmebex.android.checkout.ModelCheckout;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myprofile.setter.CreditLimit;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Home;
import com.obmebex.android.splashsetter.Payment;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPaymentOptions extends BaseAdapter {

    private Context context;
    private List<Payment> listOfPaymentOptions;
    private double finalAmount;
    private double otherCharges;
    /**
     * "#.00" always prints two decimals and omits a leading zero, so 205 prints as "205.00" and
     * 0.5 as ".50".
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#.00");
    private double price = 0.0;

    public AdapterPaymentOptions(Context context, List<Payment> listOfPaymentOptions) {
        this.context = context;
        this.listOfPaymentOptions = listOfPaymentOptions;


        // The five cart totals are summed once here, and every row bound later reuses this value,
        // so a changed cart needs a new adapter; the sum is unconverted and is converted only for
        // display.
        price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

        Log.d("test", "price " + price);
    }

    @Override
    public int getCount() {
        return listOfPaymentOptions.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; rows are always read from
        // listOfPaymentOptions by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderPaymentOption holderPaymentOption;

        if (convertView == null) {
            holderPaymentOption = new HolderPaymentOption();

            // The row is inflated without a parent, so layout_ attributes on the row's root
            // element are not applied.
            convertView = View.inflate(context, R.layout.item_payment_options, null);
            holderPaymentOption.mainLayout = convertView.findViewById(R.id.main_layout);
            holderPaymentOption.btnSelectPaymentOption = convertView.findViewById(R.id.btnpaymentOptionSelect);
            holderPaymentOption.txtPaymentOptinTitle = convertView.findViewById(R.id.txtPaymentOptionTitle);

            holderPaymentOption.totalAmountLabel = convertView.findViewById(R.id.total_amount_lable);
            holderPaymentOption.totalAmount = convertView.findViewById(R.id.total_amount);

            holderPaymentOption.internetHandlingLabel = convertView.findViewById(R.id.internet_handling_label);
            holderPaymentOption.internetHandlingValue = convertView.findViewById(R.id.internet_handling_value);

            holderPaymentOption.finalAmountLabel = convertView.findViewById(R.id.final_amount_label);
            holderPaymentOption.finalAmount = convertView.findViewById(R.id.final_amount);

            convertView.setTag(holderPaymentOption);
        } else {
            holderPaymentOption = (HolderPaymentOption) convertView.getTag();
        }

        // if Payment Name Contains Credit then show Credit Limit else show Payment Method

        if (listOfPaymentOptions.get(position).getPayName().contains("Credit")) {
            // The "Credit" match is case-sensitive, so a name containing only lowercase "credit"
            // gets the payment method as its title.
            holderPaymentOption.txtPaymentOptinTitle.setText("Credit Limit");
        } else {
            holderPaymentOption.txtPaymentOptinTitle.setText(ModelCheckout.getInstance().getPaymentMethod());
        }

        // The total is shown without a currency code; only the final amount below gets that
        // prefix.
        holderPaymentOption.totalAmount.setText("" + currencyFormat.format(getConvertedAmount(price)));

        double finalAmount = 0.0;

        // Worked case: price 200 and credit-card charges 2.5 give the label "(2.5%)", a handling
        // amount of 200 * 2.5 / 100 = 5.0 and a final amount of 205.0, each converted before
        // formatting.
        if (listOfPaymentOptions.get(position).getCreditChargesYesNo()) {

            holderPaymentOption.internetHandlingValue.setVisibility(View.VISIBLE);
            holderPaymentOption.internetHandlingLabel.setVisibility(View.VISIBLE);

            holderPaymentOption.internetHandlingLabel.setText("Internet Handling Charges ("
                    + ModelCheckout.getInstance().getCreditCardCharges() + "%)");


            double internetHandlingAmount = (price
                    * ModelCheckout.getInstance().getCreditCardCharges()) / 100;
            holderPaymentOption.internetHandlingValue.setText(""
                    + currencyFormat.format(getConvertedAmount(internetHandlingAmount)));

            // These values are written on each bind of a charging row, so the last one bound wins;
            // rows without charges leave them untouched.
            ModelCheckout.getInstance().setCcAmount(internetHandlingAmount);
            finalAmount = price + internetHandlingAmount;
            ModelCheckout.getInstance().setFinalTotal(finalAmount);
        } else {
            // Both views are hidden explicitly because a recycled row may have had them visible
            // from a charging option.
            holderPaymentOption.internetHandlingValue.setVisibility(View.GONE);
            holderPaymentOption.internetHandlingLabel.setVisibility(View.GONE);
            finalAmount = price;
        }

        // Only the final amount is prefixed with the current currency code.
        holderPaymentOption.finalAmount.setText(RaynaCurrencyManager.currentCurrency
                + " " + currencyFormat.format(getConvertedAmount(finalAmount)));

        holderPaymentOption.btnSelectPaymentOption.setText(listOfPaymentOptions.get(position).getPayName());

        // The listener is replaced on each bind, so the captured position always matches the row's
        // current option.
        holderPaymentOption.btnSelectPaymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The payment type is a numeric string. A null type does nothing, a non-numeric
                // one makes parseInt throw, and a number matching none of the four ModelCheckout
                // constants does nothing. The casts require the context to be an
                // ActivityPaymentOptions.
                if (listOfPaymentOptions.get(position).getPaymentType() != null) {
                    switch (Integer.parseInt(listOfPaymentOptions.get(position).getPaymentType())) {

                        case ModelCheckout.CREDIT_LIMIT:
                            ((ActivityPaymentOptions) context).creditLimit();
                            break;
                        case ModelCheckout.CREDIT_CARD:
                            ((ActivityPaymentOptions) context).creditCard();
                            break;
                        case ModelCheckout.CASH:
                            ((ActivityPaymentOptions) context).Cash();

                            break;
                        case ModelCheckout.CASH_COLLECTED_BY_DRIVER:
                            ((ActivityPaymentOptions) context).cashCollectedByDriver();
                            break;
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Views of one row, kept as the row's tag so a recycled row skips the findViewById lookups.
     */
    private class HolderPaymentOption {
        private RelativeLayout mainLayout;
        private Button btnSelectPaymentOption;
        private TextView txtPaymentOptinTitle;
        private TextView totalAmountLabel;
        private TextView totalAmount;
        private TextView internetHandlingLabel;
        private TextView internetHandlingValue;
        private TextView finalAmountLabel;
        private TextView finalAmount;
    }

    /**
     * convert currency according to the current exchange value
     */
    private double getConvertedAmount(double amount) {

        double convAmount;

        // if currency not equals AED then convert currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {

            // convert currency using formula ( amount / exchange value )
            convAmount = amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            convAmount = amount;
        }

        return convAmount;
    }


    /**
     * Builds the GetCreditLimit request with the stored token. For a "SubAgent" user type
     * (compared case-insensitively) it sends the login's parent id as the agent id; otherwise it
     * sends the agent id of the first Home entry in the white-label details.
     */
    private void checkCreditLimit() {
        // send request for credit limit
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(context).getToken());

        Payload payload = new Payload();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {

            payload.setAgentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());

        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        commonPayload.setApiname("GetCreditLimit");
        commonPayload.setPayload(payload);

        // The request body is the Gson JSON of the payload, and the response is delivered to
        // HandelerCreditLimit.
        new WebServicePOST(context, new HandelerCreditLimit(),
                "https://api.example/api/Common/GetCommonAPIDetails", new Gson().toJson(commonPayload)).execute();
    }


    /**
     * Receives the web-service response as a String in msg.obj.
     */
    private class HandelerCreditLimit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // get webservice response in string format
            String webServiceResponse = (String) msg.obj;

            Log.d("test", "response:" + webServiceResponse);

            // The cart total is recomputed at response time, so it reflects the cart when the
            // answer arrives; like the field, it excludes handling charges and is unconverted.
            double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();

            Log.d("test", "price:" + price);

            try {
                // The expected response is a JSON array whose first object holds a "CreditLimit"
                // array, which Gson maps into CreditLimit objects.
                JSONArray jsonArray = new JSONArray(webServiceResponse);
                JSONObject jsonobject = jsonArray.getJSONObject(0);
                Log.d("test", "jsonobject:" + jsonobject.toString());

                JSONArray creditLimitArray = jsonobject.getJSONArray("CreditLimit");

                Log.d("test", "jsonarray:" + creditLimitArray.toString());

                List<CreditLimit> listCreditLimit = Arrays.asList(
                        new Gson().fromJson(creditLimitArray.toString(), CreditLimit[].class));

                // An empty limit list ends the handler with no message to the user.
                if (listCreditLimit.size() > 0) {
                    Log.d("test", "availabel limit :" + listCreditLimit.get(0).getAvailableLimit());

                    // The available limit is a string parsed as a double, and a limit equal to the
                    // total counts as enough. For a total of 500, a limit of "500" proceeds, while
                    // "499.99" shows the toast.
                    if (Double.parseDouble(listCreditLimit.get(0).getAvailableLimit()) < price) {
                        Toast.makeText(context, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                    } else {
                        ((ActivityPaymentOptions) context).finish();
                        // The payment-options screen is finished first, so going back from
                        // CheckoutActivity does not return to it.
                        context.startActivity(new Intent(context, CheckoutActivity.class));
                    }

                }

            } catch (JSONException e) {
                // A malformed response is only logged; the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
