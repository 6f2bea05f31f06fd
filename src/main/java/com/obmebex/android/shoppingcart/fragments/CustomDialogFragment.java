/*
 * Shows a dialog where the user types an offer code and applies it, or closes it. onCreate sets
 * the dialog style, onCreateDialog drops the title bar, onCreateView inflates the layout and wires
 * the buttons through initView, and onStart stretches the window to the full parent size. Apply
 * hands the typed code to the host activity and then dismisses the dialog.
 */
package com.obmebex.android.shoppingcart.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.obmebex.android.R;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

public class CustomDialogFragment extends DialogFragment {

    private View mView;
    private ListView coupon_list;
    private TextInputEditText txt_offer_code;
    private Toolbar toolbar;
    private TextView titleTextView, btn_apply;
    private ImageView actionBarBackButton;

    /**
     * The host must be an ActivityShoppingCart: the Apply handler casts it. The system creates the
     * dialog again with this constructor after a rotation or a restore.
     */
    public CustomDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is built in onCreateDialog, so it
        // belongs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog is null when the fragment is not shown as a dialog. Setting the size once the
        // dialog window exists makes it match the parent in both directions.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_apply_offer, container, false);
        Utils.overrideFonts(getActivity(), mView);
        initView();
        return mView;
    }

    private void initView() {
        toolbar = mView.findViewById(R.id.toolbar);
        titleTextView = mView.findViewById(R.id.toolbar_text);
        actionBarBackButton = mView.findViewById(R.id.sliding_drawer);
        // The toolbar's drawer image view is reused as a visible close icon that only dismisses
        // the dialog.
        actionBarBackButton.setImageResource(R.drawable.ic_close_button);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleTextView.setText("Offers");
        btn_apply = mView.findViewById(R.id.btn_apply);
        txt_offer_code = mView.findViewById(R.id.txt_offer_code);
        coupon_list = mView.findViewById(R.id.coupon_list);
        // Apply passes the typed text, empty text included, as the third argument to
        // getServiceOfferDetails, with the other arguments fixed at "0", 0 and "0", then
        // dismisses.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((ActivityShoppingCart) getActivity()).getServiceOfferDetails("0", 0, txt_offer_code.getText().toString(), "0");
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is set on the dialog, and the
        // fragment's view is attached as content only after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
