/*
 * A themed dialog with a message, two optional buttons and a close view, filled from the
 * constructor's strings when onCreate runs. Each of the three views sends its click, with the
 * dialog itself, to the one DialogClickListener. That listener decides whether to dismiss, because
 * onClick never closes the dialog on its own.
 */
package com.renvora.plat.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braleren.zgz.R;

/**
 * 提示框：消息、左键（取消）、右键（确定）和关闭键；按钮文字为空则不显示该按钮。
 */
public class MyDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final String leftText;
    private final String rightText;
    private final DialogClickListener listener;

    public MyDialog(Context context, int theme, String message, String leftText, String rightText, DialogClickListener listener) {
        super(context, theme);
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        setButton(R.id.dialog_left, leftText);
        setButton(R.id.dialog_right, rightText);
        findViewById(R.id.dialog_close).setOnClickListener(this);
    }

    private void setButton(int id, String text) {
        TextView button = findViewById(id);
        button.setText(text);
        // Null or empty text hides the button with GONE, so it takes no space in the layout. Its
        // click listener is still set.
        button.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener must not be null. Any click that is not the left or right button can only
        // come from the close view, since these three are the only views this dialog listens to.
        if (v.getId() == R.id.dialog_left) {
            listener.onLeftBtnClick(this);
        } else if (v.getId() == R.id.dialog_right) {
            listener.onRightBtnClick(this);
        } else {
            listener.onguanbiBtnClick(this);
        }
    }

    public interface DialogClickListener {
        void onLeftBtnClick(Dialog dialog);

        void onRightBtnClick(Dialog dialog);

        void onguanbiBtnClick(Dialog dialog);
    }
}
