/*
 * Callback pair through which a purchase outcome reaches the caller of postPay.
 */
package com.cocos.game;

public interface DyResultListen {

    void onSucess();
    void onFailed();
}
