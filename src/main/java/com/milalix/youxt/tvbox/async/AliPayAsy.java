/*
 * Polls the server for the outcome of one payment order until it is settled. Each run asks for the
 * bill result in the background. A result of 0, or any exception, posts a message two seconds
 * later, and its handler starts a new task for the same order, context and callback. The callback
 * hears only settled outcomes: 1 as success, and any value other than 0 or 1 as failure, each with
 * a toast.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.interfacecallback.AliPayCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.Toast;

/**
 * 支付宝支付 异步任务
 */
public class AliPayAsy extends AsyncTask<Object, Void, Integer> {

    private Context context;
    private AliPayCallback callback;

    private String orderCode; // 订单号

    /**
     * Message 2 is the retry signal. Each retry needs a fresh task because an AsyncTask instance
     * can run only once.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    new AliPayAsy(context, orderCode, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
            }
        }
    };

    public AliPayAsy(Context context, String orderCode, AliPayCallback callback) {
        this.context = context;
        this.callback = callback;
        this.orderCode = orderCode;
    }

    @Override
    protected Integer doInBackground(Object... obj) {
        // -1 is only the starting value: billResult either replaces it or throws, and the catch
        // sets 0.
        int status = -1;
        try {
            status = billResult();

            switch (status) {
                case 0:
                    // -- 等待支付结果，2秒后再请求一次服务器
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request counts as still pending. It retries after two seconds and returns 0
            // so onPostExecute stays silent.
            mHandler.sendEmptyMessageDelayed(2, 2000);
            status = 0;
        }

        return status;
    }

    @Override
    protected void onPostExecute(Integer obj) {
        super.onPostExecute(obj);

        // doInBackground always returns a boxed int, so this switch gets a value on every
        // completed run.
        switch (obj) {
            case 1: // 支付成功
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                callback.onPayDone(obj);
                break;
            case 0: // 支付结果未知 无需处理，继续等待回调
                break;
            default: // 支付失败
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                callback.onPayDone(obj);
                break;
        }
    }

    /**
     * Asks for this order's state for the current user. The code here treats 1 as paid and 0 as
     * pending.
     */
    private int billResult() throws Exception {
        return Api.getInstance(context).billResult(orderCode, CommonUtil.getUserID(), ApiIdConstants.APIID_BILL_RESULT);
    }
}
