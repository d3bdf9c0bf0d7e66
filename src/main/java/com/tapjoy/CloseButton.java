package com.tapjoy;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * The close control: a plain button with a word on it, as there is no close art.
 */
public class CloseButton extends Button {
    public CloseButton(Context context) {
        super(context);
        setText("Close");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
