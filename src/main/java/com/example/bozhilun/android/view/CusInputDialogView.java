/*
 * A dialog whose layout is inflated in onCreate, so inputEdit stays null until the dialog is first
 * shown. Both buttons route to one onClick that forwards to the listener: confirm passes the
 * trimmed text, and any other click counts as cancel. With no listener set, clicks do nothing.
 */
package com.example.bozhilun.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.bozhilun.android.R;

/**
 * A password dialog: a text field, confirm and cancel.
 */
public class CusInputDialogView extends Dialog implements View.OnClickListener {

    private EditText inputEdit;
    private CusInputDialogListener cusInputDialogListener;

    public CusInputDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cus_input);
        inputEdit = findViewById(R.id.cusInputEdit);
        findViewById(R.id.cusInputSureBtn).setOnClickListener(this);
        findViewById(R.id.cusInputCancleBtn).setOnClickListener(this);
    }

    public void setCusInputDialogListener(CusInputDialogListener cusInputDialogListener) {
        this.cusInputDialogListener = cusInputDialogListener;
    }

    @Override
    public void onClick(View v) {
        if (cusInputDialogListener == null) return;
        if (v.getId() == R.id.cusInputSureBtn) {
            // trim drops surrounding spaces, so " 1234 " reaches the listener as "1234"; an empty
            // field gives an empty string, never null.
            cusInputDialogListener.cusDialogSureData(inputEdit.getText().toString().trim());
        } else {
            cusInputDialogListener.cusDialogCancle();
        }
    }

    public interface CusInputDialogListener {
        void cusDialogCancle();

        void cusDialogSureData(String data);
    }
}
