/*
 * Collects card details for a checkout and restores any earlier entry from the shopping cart's
 * payment info. When Pay Now is tapped, it validates the fields and gives the cart a new payment
 * info object before opening RaynaPaymentActivity. onCreate installs the exception handler when
 * enabled, then builds the screen through tabletMode or mobileMode. Both modes load the same
 * layout and wire the same toolbar, fields and expiry watcher; only mobileMode fills the amount
 * breakdown from ModelCheckout. Only one mode runs per instance, so that mode's watcher alone
 * drives the isClear and isBackPressed flags. onClick serves the Pay Now button, the back arrow
 * and the expiry field.
 */
package com.obmebex.android.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.visamodule.PaymentInfoObject;

import java.text.DecimalFormat;

/**
 * Registers itself as the click listener for its toolbar views and the expiry field; onClick tells
 * them apart by view id.
 */
public class CheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener{

    private final static String TAG = CheckoutPaymentInfo.class.getSimpleName();

    /**
     * Payment type label passed into every PaymentInfoObject this screen builds, and written to
     * the debug log.
     */
    private static final String CREDIT_CARD = "Credit Card";

    private ImageView backArrowImage;
    private Toolbar toolbar;
    private TextView applyButton;
    private TextView userInfoTextView;
    private EditText cardNumberEditText;
    private EditText cardNameEditText;
    private EditText cardExpiryEditText;
    private EditText cardCvvEditText;
    private EditText billingAddressEditText;
    private EditText postalAddressEditText;

    /**
     * Breakdown views, looked up only in mobileMode when the booking is a voucher paid by credit
     * card; otherwise they stay null.
     */
    private TextView total_amount_lable;
    private TextView total_amount;
    private TextView internet_handling_label;
    private TextView internet_handling_value;
    private TextView final_amount_label;
    private TextView final_amount;

    private int prevLength;
    /**
     * Set once the expiry field holds five characters. The next change of any kind then empties
     * the field and resets this flag and isBackPressed.
     */
    private boolean isClear;
    /**
     * True right after the watcher appended the slash to a two-character month. If the field is
     * back at two characters while this is true, as after deleting the slash, the watcher empties
     * the field instead of adding the slash again.
     */
    private boolean isBackPressed;

    /**
     * Found and shown or hidden only in mobileMode, so it stays null on tablets.
     */
    private LinearLayout payment_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When the RaynaController flag is set, this replaces the process-wide default handler for
        // uncaught exceptions with one built from this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Tablets use tabletMode in either orientation. Phones always use mobileMode.
        if (Utility.isTablet(this)) {
            tabletMode();
        } else {
            mobileMode();
        }

    }

    private void tabletMode(){
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.checkout_payment_activity);

        // Keeps the soft keyboard hidden when the screen opens; mobileMode does not set this.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar = findViewById(R.id.toolbar);
        TextView titleToolbar = toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        // Looks up the same toolbar and toolbar_text view again, so userInfoTextView and
        // titleToolbar are one view, and its "Payment details" text is replaced by "Payment"
        // further down.
        toolbar = findViewById(R.id.toolbar);
        userInfoTextView = toolbar.findViewById(R.id.toolbar_text);

        applyButton = toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.VISIBLE);

        cardNumberEditText = findViewById(R.id.checkout_payment_card_number);
        cardNameEditText = findViewById(R.id.payment_card_name);
        cardExpiryEditText = findViewById(R.id.expiry_value);
        cardCvvEditText=findViewById(R.id.cvv_value);
        billingAddressEditText=findViewById(R.id.biling_address_edittext);
        postalAddressEditText=findViewById(R.id.postal_code_edittext);

        applyButton.setOnClickListener(this);
        applyButton.setText("Pay Now");

        titleToolbar.setText("Payment");
        titleToolbar.setTextSize(18);

        // A tap on the expiry field goes to onClick, which empties it so entry restarts at the
        // month.
        cardExpiryEditText.setOnClickListener(this);

        // Restores the last saved entry. This runs before the watcher is added, so the restored
        // MM/YY text is neither checked nor reformatted, and isClear stays false for it.
        if(ShoppingCartManager.getInstance().getPaymentInfoObject() != null){
            cardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            cardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            cardCvvEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            billingAddressEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            postalAddressEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            cardExpiryEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth()+ "/" +ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }



        // Formats the expiry date as MM/YY, appending "/" after the month
        cardExpiryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: typing 0 then 5 gives "05", which becomes "05/"; typing 2 and 7 then
                // gives "05/27", which afterTextChanged marks complete. A first character other
                // than 0 or 1 empties the field at once.
                if (!isClear) {

                    if (!(String.valueOf(s).startsWith("1")) && (!String.valueOf(s).startsWith("0") || (isClear))) {
                        cardExpiryEditText.getText().clear();
                    } else {


                        Log.i(TAG, "If the text starts with 1 valid condition");
                        // setText re-enters this watcher with three characters, so the appended
                        // slash is not treated as a new month. Deleting the slash from "05/"
                        // leaves "05" with isBackPressed set, and the field is emptied.
                        if (cardExpiryEditText.getText().length() == 2) {
                            if(!isBackPressed) {
                                Log.i(TAG, "If Length is two");
                                cardExpiryEditText.setText(cardExpiryEditText.getText() + "/");
                                int pos = cardExpiryEditText.getText().length();
                                // Puts the cursor after the slash so the next digits go into the
                                // year.
                                Selection.setSelection(cardExpiryEditText.getText(), pos);
                                isBackPressed = true;
                            }else{
                                cardExpiryEditText.getText().clear();
                                isBackPressed = false;
                            }

                        }
                    }
                }else{
                    cardExpiryEditText.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after onTextChanged for the same edit, so isClear set here affects only the
                // following edit. The five-character "05/27" form is also the one onClick accepts.
                if(cardExpiryEditText.getText().length() == 5){
                    isClear = true;
                }else if(cardExpiryEditText.getText().length() == 3) {
                    prevLength = 3;
                }
            }
        });



    }

    /**
     * Returns the amount unchanged when the current currency is AED; otherwise it divides by the
     * current exchange value. For example, 100 with an exchange value of 0.25 gives 400.
     */
    private double getConvertedAmount(double amount) {
        if(RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return  amount;
        }
        return amount / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
    }

    /**
     * Always prints two decimals and drops a zero integer part: 12.5 becomes "12.50" and 0.5
     * becomes ".50". Rounding is half-even by default.
     */
    private static final DecimalFormat currencyFormat = new DecimalFormat("#.00");

    /**
     * Builds the same screen as tabletMode without hiding the keyboard. It also fills the amount
     * breakdown when the booking is a voucher paid by credit card.
     */
    private void mobileMode(){
        setContentView(R.layout.checkout_payment_activity);

        toolbar = findViewById(R.id.toolbar);
        TextView titleToolbar = toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        toolbar = findViewById(R.id.toolbar);
        userInfoTextView = toolbar.findViewById(R.id.toolbar_text);

        applyButton = toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.VISIBLE);

        cardNumberEditText = findViewById(R.id.checkout_payment_card_number);
        cardNameEditText = findViewById(R.id.payment_card_name);
        cardExpiryEditText = findViewById(R.id.expiry_value);
        cardCvvEditText=findViewById(R.id.cvv_value);
        billingAddressEditText=findViewById(R.id.biling_address_edittext);
        postalAddressEditText=findViewById(R.id.postal_code_edittext);

        applyButton.setOnClickListener(this);
        applyButton.setText("Pay Now");

        titleToolbar.setText("Payment");
        titleToolbar.setTextSize(18);

        payment_details = findViewById(R.id.payment_details);
        if(ModelCheckout.getInstance().isVoucherByCreditCard()) {
            payment_details.setVisibility(View.VISIBLE);

            total_amount_lable = findViewById(R.id.total_amount_lable);
            total_amount = findViewById(R.id.total_amount);
            internet_handling_label = findViewById(R.id.internet_handling_label);
            internet_handling_value = findViewById(R.id.internet_handling_value);
            final_amount_label = findViewById(R.id.final_amount_label);
            final_amount = findViewById(R.id.final_amount);

            // Example: a total of 200 in AED with 2.5 as the charge percentage shows 200.00, 5.00
            // and "AED 205.00".
            double totalAmount = getConvertedAmount(ModelCheckout.getInstance().getTotalAmount());
            total_amount.setText(""+currencyFormat.format(totalAmount));

            // Already in the current currency, since it is derived from the converted total
            double creditCardCharges = totalAmount * ModelCheckout.getInstance().getCreditCardCharges() / 100;
            internet_handling_value.setText(""+currencyFormat.format(creditCardCharges));
            // Only the final amount carries the currency code; the two lines above show bare
            // numbers.
            final_amount.setText(""+RaynaCurrencyManager.currentCurrency+" "+currencyFormat.format(totalAmount + creditCardCharges));
        }else {
            payment_details.setVisibility(View.GONE);
        }

        cardExpiryEditText.setOnClickListener(this);

        // As in tabletMode, restoring before the watcher is attached keeps the saved expiry from
        // being reformatted.
        if(ShoppingCartManager.getInstance().getPaymentInfoObject() != null){
            cardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            cardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            cardCvvEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            billingAddressEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            postalAddressEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            cardExpiryEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth()+ "/" +ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }



         // Formats the expiry date as MM/YY, appending "/" after the month
         cardExpiryEditText.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

                     // Same rules as the tablet watcher: the first character must be 0 or 1, and a
                     // two-character month gets a slash. A deleted slash, or any edit after a full
                     // MM/YY, empties the field.
                     if(!isClear){

                         if(!(String.valueOf(s).startsWith("1")) && (!String.valueOf(s).startsWith("0") || (isClear))){
                             cardExpiryEditText.getText().clear();
                         }else {


                             if (cardExpiryEditText.getText().length() == 2) {
                                 if (!isBackPressed) {
                                     Log.i(TAG, "If Length is two");
                                     cardExpiryEditText.setText(cardExpiryEditText.getText() + "/");
                                     int pos = cardExpiryEditText.getText().length();
                                     Selection.setSelection(cardExpiryEditText.getText(), pos);
                                     isBackPressed = true;
                                 } else {
                                     cardExpiryEditText.getText().clear();
                                     isBackPressed = false;
                                 }

                             }
                         }
                     }else{
                         cardExpiryEditText.getText().clear();
                         isClear = false;
                         isBackPressed = false;
                     }
             }

             @Override
             public void afterTextChanged(Editable s) {

                 if(cardExpiryEditText.getText().length() == 5){
                    isClear = true;
                 }else if(cardExpiryEditText.getText().length() == 3) {
                     prevLength = 3;
                 }
             }
         });







    }

    /**
     * Pay Now validates and saves, the back arrow closes the screen without saving, and a tap on
     * the expiry field empties it.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.checkout_userinfo_apply){



            String cardNumber = cardNumberEditText.getText().toString();
            String cardName = cardNameEditText.getText().toString();
            String cardCVV = cardCvvEditText.getText().toString();
            String cardExpiryDate = cardExpiryEditText.getText().toString();
            String addressBilling=billingAddressEditText.getText().toString();
            String addressPostal=postalAddressEditText.getText().toString();

            // Number, name, expiry and CVV must be non-empty; billing and postal address may be
            // empty.
            if(cardNumber == null || cardNumber.isEmpty() ||
                    cardName == null || cardName.isEmpty()||
                    cardExpiryDate.isEmpty()||cardExpiryDate==null||
                    cardCVV == null || cardCVV.isEmpty()){
                Toast.makeText(this, "Please fill all the data", Toast.LENGTH_SHORT).show();
            }else{

                // Needs at least 16 characters; only the length is checked, not the digits.
                if(cardNumber.length() > 15) {



                    // Five characters of digits around one slash, such as the "MM/YY" form the
                    // watcher builds.
                    if (cardExpiryDate.length() == 5 && cardExpiryDate.matches("\\d+/\\d+")) {


                        // Example: "05/27" splits into month "05" and year "27". A string such as
                        // "1/234" also passes the pattern and is rejected below by the year
                        // length.
                        String[] seperated  = cardExpiryDate.split("/");
                        String cardExpiryMonth = seperated[0];
                        String cardExpiryYear = seperated[1];

                        // The pattern allows only digits here, so parseInt cannot fail; "00" and
                        // "13" both give Invalid month.
                        if(Integer.parseInt(cardExpiryMonth) > 0 && Integer.parseInt(cardExpiryMonth) <= 12) {
                            if (cardExpiryYear.length() == 2) {

                                // Uses ModelCheckout's total as stored, without
                                // getConvertedAmount, unlike the breakdown shown in mobile mode.
                                double totalPrice = ModelCheckout.getInstance().getTotalAmount();

                                // Example: a total of 199.99 with a charge of 2.5 gives 204.98975,
                                // which the next step rounds to 204.99. The amount string then
                                // reads "204.99", while a whole total such as 205 reads "205.0".
                                double totalWithCharges = totalPrice + (totalPrice * ModelCheckout.getInstance().getCreditCardCharges() / 100);

                                // Rounded to two decimals
                                double roundedTotal = Math.round(totalWithCharges * 100)/100.0;

                                // The amount goes in as text built from the double; every card
                                // payment passes the empty argument and CREDIT_CARD as shown.
                                PaymentInfoObject paymentInfoObject = new PaymentInfoObject(cardNumber, cardName,
                                        cardCVV, roundedTotal + "", "", CREDIT_CARD, cardExpiryMonth, cardExpiryYear,
                                        addressPostal,addressBilling);

                                Log.d(TAG, "Total Price : " + roundedTotal + " Email : Debit card: " + CREDIT_CARD);

                                // Saving to the cart before leaving lets this screen restore the
                                // same entry if it is opened again.
                                ShoppingCartManager.getInstance().setPaymentInfoObject(paymentInfoObject);
                                // finish only marks this activity to close, so the payment
                                // activity still starts and this screen is not left behind it.
                                finish();
                                startActivity(new Intent(this, RaynaPaymentActivity.class));
                            } else {
                                Utility.showMessage(this, "Invalid year");
                            }
                        }else{
                            Utility.showMessage(this, "Invalid month");
                        }
                    } else {
                        Utility.showMessage(this, "Please fill proper expiry date");
                    }
                }else{
                    Toast.makeText(this,"Please fill proper card number",Toast.LENGTH_SHORT).show();
                }
            }

        }else if(v.getId() == R.id.sliding_drawer){
            finish();
        }else if(v.getId() == R.id.expiry_value){
            // The change still passes through the expiry watcher, which also resets isClear and
            // isBackPressed if a full date had been entered.
            cardExpiryEditText.setText("");
        }
    }


}
