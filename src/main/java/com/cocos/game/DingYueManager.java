/*
 * Connects a Cocos game's in-app purchases to the billing library and reports outcomes to
 * JavaScript through cc.APK calls. init builds the client with a purchase-update listener and
 * connects. Once connected, checkPay requests details for the four pay_id products and pushes a
 * price string to the game, and checkPayState passes every returned purchase to the client's b
 * call. A purchase started by showPay or postPay returns through the update listener to
 * handlePayPurchase and then checkPayState, and ends in the DyResultListen held in pay_listen. The
 * singleton holds the client, the fetched SkuDetails list and that listener as shared state.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingYueManager {

    /**
     * Created by the first getInstance call and returned by every later one. init must run on it
     * before any method that uses mBillingClient or mAct.
     */
    private static DingYueManager mDYManager = null;
    private final String TAG = "DingYueManager";
    public static DingYueManager getInstance() {
        if (mDYManager == null) {
            mDYManager = new DingYueManager();
        }
        return mDYManager;
    }



    private Activity mAct;


    /**
     * Built in init and registered on the client builder. Its a callback gets a result and a
     * Purchase list and passes each entry to handlePayPurchase.
     */
    private l mPurchasesUpdatedListener = null;
    private c mBillingClient = null;
    private DyResultListen dy_listen = null;


    /**
     * Filled by checkPay's callback. postPay returns early while it is empty, and getPaySku
     * searches it by e().
     */
    private List<SkuDetails> mPaySkuDetailsList = new ArrayList<SkuDetails>();

    /**
     * Ids sent in checkPay's query. getPaySku rebuilds the same form as "a00" plus a number, so
     * indexes 1 to 4 match these.
     */
    private final ArrayList<String> pay_id = new ArrayList<>(
            Arrays.asList("a001","a002","a003","a004"));

    private int pay_index = 0;

    /**
     * Set by the most recent postPay. The update listener, handlePayPurchase's listener and
     * checkPayState all report to whatever is stored here when they run, so a newer postPay
     * replaces the older listener.
     */
    private DyResultListen pay_listen = null;

    /**
     * Switches to the game thread before calling into JavaScript, because it is reached from
     * billing callbacks; the game gets 1 for success and 0 for failure.
     */
    public static void payResult(boolean b){
        if(b == true){
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {

                    CocosJavascriptJavaBridge.evalString("cc.APK.IPResult(1)");
                }
            });


        }else{
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {

                    CocosJavascriptJavaBridge.evalString("cc.APK.IPResult(0)");
                }
            });
        }
    }

    /**
     * Starts as "$0.99" through string-plus-double concatenation. checkPay replaces it with the
     * first fetched product's price, and the game receives it through InternalPurchaseCoinNum.
     */
    public static String Coin = "$"+0.99;


    public static void InternalPurchaseCoin(final int index){

    }


  /**
   * Only money is forwarded, and postPay uses it as the product index, so money 2 selects "a002".
   * The listener maps the outcome onto payResult.
   */
  public static void showPay(final int _goodType, final String _goodId, final int money) {

    DingYueManager.getInstance().postPay(money, new DyResultListen() {
      @Override
      public void onSucess() {
        payResult(true);
      }
      @Override
      public void onFailed() {
        payResult(false);
      }
    });

  }


    private List<DYInfo> payInfos = new ArrayList<DYInfo>();
    public  void checkPay() {
        // Queries all four pay_id entries with type "inapp". The callback replaces
        // mPaySkuDetailsList with whatever list arrives.
        m.a params = m.c();
        params.b(pay_id);
        params.c("inapp");
        mBillingClient.g(params.a(), new n() {
            @Override
            public void a(@NonNull g_2 billingResult, List<SkuDetails> list) {
                // Assigned before the null check, so a null response also leaves postPay and
                // getPaySku with a null list.
                mPaySkuDetailsList = list;
                Log.i(TAG, "onSkuDetailsResponse: "+list);
                if(list != null){

                    // Rebuilt on each response, so repeated queries do not pile up duplicate
                    // entries.
                    payInfos = new ArrayList<DYInfo>();
                    JSONArray jsonList = new JSONArray();
                    Log.i(TAG, "onSkuDetailsResponse:" + list.size());
                    for(int i=0;i<mPaySkuDetailsList.size();i++){
                        DYInfo dyInfo = new DYInfo();
                        dyInfo.des = mPaySkuDetailsList.get(i).a();
                        dyInfo.price = mPaySkuDetailsList.get(i).c();
                        dyInfo.currency = mPaySkuDetailsList.get(i).d();

                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("des",dyInfo.des);
                            jsonObject.put("price",dyInfo.price);
                            jsonObject.put("currency",dyInfo.currency);
                            jsonList.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // Always reads entry 0, so with several products Coin ends up as the
                            // first product's price, not the current one's.
                            Coin = (String) jsonList.getJSONObject(0).get("price");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Posted once per product. Coin is read when the runnable runs and wrapped
                        // in single quotes, so "$0.99" becomes
                        // cc.APK.InternalPurchaseCoinNum('$0.99').
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "\'"+Coin+"\'";
                                CocosJavascriptJavaBridge.evalString("cc.APK.InternalPurchaseCoinNum("+s+")");

                            }
                        });


                        payInfos.add(dyInfo);
                    }
                    if(payInfos.size()>0){
                        Log.d(TAG, jsonList.toString());


                    }
                }else{
                    // A null list makes the same query run again at once.
                    checkPay();
                }


            }
        });
    }


    /**
     * Runs after connecting and after handlePayPurchase's listener sees code 0. For each purchase
     * it builds params from c() and calls the client's b; only a code of 0 there reaches
     * pay_listen.onSucess, and other codes report nothing.
     */
    public  void checkPayState() {
        mBillingClient.f("inapp", new k() {
            @Override
            public void a(@NonNull g_2 queryResult, @NonNull List<Purchase> list) {
                if (null != list) {
                    Log.e(TAG, "checkPayState:" + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        // Assumes e() has at least one entry; getNum turns a value like "a003"
                        // into 3 for the log.
                        Log.e(TAG, "checkPayState:" + getNum(purchase.e().get(0)));
                        h_2.a consumeParams = h_2.b();
                        consumeParams.b(purchase.c());
                        h_2 build = consumeParams.a();
                        i_2 listener = new i_2() {
                            @Override
                            public void a(g_2 billingResult, String s) {
                                if (billingResult.a() == 0) {
                                    if(pay_listen != null){
                                        pay_listen.onSucess();
                                    }
                                }
                            }
                        };
                        mBillingClient.b(build, listener);
                    }
                }
            }
        });
    }


    /**
     * Joins every digit run, including any decimal part, and parses the joined text as an int, so
     * "a003" gives "003" and then 3. Text with no digits, or with a decimal point, makes parseInt
     * throw NumberFormatException.
     */
    int getNum(String str) {
        StringBuilder builder = new StringBuilder();
        Pattern p = Pattern.compile("(\\d+(\\.\\d+)?)");
        Matcher m = p.matcher(str);
        while (m.find()) {
            builder.append(m.group());
        }
        return Integer.parseInt(builder.toString());
    }
    /**
     * Returns the first list entry whose e() equals "a00" plus n, or null when none does. n 3
     * gives "a003", but n 10 gives "a0010", which matches no pay_id.
     */
    public  SkuDetails getPaySku(int n) {
        String skuStr = "a00"+n;
        Log.e(TAG,skuStr);
        for (int i = 0; i < mPaySkuDetailsList.size(); i++) {
            SkuDetails productBuy = mPaySkuDetailsList.get(i);
            if (productBuy.e().equals(skuStr)) {
                return productBuy;
            }
        }
        return null;
    }




    /**
     * Same extraction as getNum but parsed as a double, so decimals survive: "$1.99" gives 1.99,
     * and "1,234.56" yields runs "1" and "234.56", joined to 1234.56.
     */
    Double getPrice(String str) {
        StringBuilder builder = new StringBuilder();
        Pattern p = Pattern.compile("(\\d+(\\.\\d+)?)");
        Matcher m = p.matcher(str);
        while (m.find()) {
            builder.append(m.group());
        }
        return Double.parseDouble(builder.toString());
    }



     /**
      * On code 0 the listener goes on to checkPayState, so success is reported only after that
      * second step; any other code calls onFailed. Purchases that fail the checks below trigger no
      * listener at all.
      */
     void handlePayPurchase(Purchase purchase) {
        b listener = new b() {
            @Override
            public void a(@NonNull g_2 billingResult) {
                if(billingResult.a()==0){
                    checkPayState();
                }else{
                    if(pay_listen != null){
                        pay_listen.onFailed();
                    }
                }
            }
        };
        // Acknowledge only purchased (state 1) items that are not yet acknowledged
        if (purchase.b() == 1) {
            if (!purchase.f()) {
                a.a_2 acknowledgePurchaseParams = a.b();
                acknowledgePurchaseParams.b(purchase.c());
                a ackParams = acknowledgePurchaseParams.a();
                mBillingClient.a(ackParams, listener);
            }
        }
    }

    /**
     * Code 0 with a list sends each purchase to handlePayPurchase. Code 1 and every other code
     * both call onFailed and differ only in log level.
     */
    public  void init(Activity act) {
        mAct = act;
        mPurchasesUpdatedListener = new l() {
            @Override
            public void a(@NonNull g_2 billingResult, List<Purchase> list) {
                if (billingResult.a() == 0 && list != null) {
                    for (Purchase purchase : list) {
                        handlePayPurchase(purchase);
                    }
                } else if (billingResult.a() == 1) {
                    Log.i(TAG, "onPurchasesUpdated:"+billingResult.a());
                    if (pay_listen != null){
                        pay_listen.onFailed();
                    }
                } else {
                    if (pay_listen != null){
                        pay_listen.onFailed();
                    }
                    Log.e(TAG, "onPurchasesUpdated:"+billingResult.a());
                }
            }
        };
        // The listener is registered before a() creates the client, and startConnection runs only
        // after mBillingClient is assigned, because its callbacks use it.
        c.a builder = c.e(act);
        builder.c(mPurchasesUpdatedListener);
        builder.b();
        mBillingClient = builder.a();
        DingYueManager.getInstance().startConnection();
    }

    /**
     * Stores index and listener before the empty-list check, so on an early return the caller
     * hears nothing until a later callback uses pay_listen.
     */
    public void postPay(int index,DyResultListen listen) {
        Log.e(TAG,""+index);
        pay_index = index;
        pay_listen = listen;

        if (mPaySkuDetailsList == null || mPaySkuDetailsList.size() < 1) {
            return;
        }

        SkuDetails b = getPaySku(index);
        // The flow starts on mAct's UI thread. The returned code is only logged and no listener is
        // called here.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                f_2.a builder = f_2.b();
                builder.b(b);
                f_2 billingParmas = builder.a();
                Log.d(TAG, "launchBillingFlow:" + mBillingClient.d(mAct, billingParmas).a());

            }
        });
    }

    /**
     * Posts through mAct's UI thread, so it can be called from any thread once init has set mAct.
     */
    public void showMessage(final String s) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mAct, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On setup code 0 it fetches product details first and then processes returned purchases.
     * Other codes and disconnections are only logged, with no retry.
     */
    public  void startConnection() {
        Log.e(TAG, "startConnection");
        mBillingClient.h(new e_2() {
            @Override
            public void a(g_2 billingResult) {
                Log.i(TAG, "onBillingSetupFinished:" + billingResult.a());
                if (billingResult.a() == 0) {
                    checkPay();
                    checkPayState();
                    Log.i(TAG, "getConnectionState:" + mBillingClient.c());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }
}
