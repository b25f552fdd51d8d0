/*
 * Exposes each backend call as a static method that builds a string parameter map, passes the
 * Retrofit call to sendRequest and hands the reply to a typed Callback. sendRequest posts work to
 * one shared background HandlerThread and enqueues the call from there. Responses are delivered on
 * the main thread, while failures are handled back on the background thread. Most methods add
 * device fields through addDefaultValue, the session-bound ones also add the saved session ID, and
 * each calls Util.hashvalue after its other parameters are set. Seven methods check the reply's
 * error code and send any code above zero to apifail; the rest pass every non-null body on
 * unchecked.
 */
package com.dranodex.stonenew.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranodex.stonenew.MyApplication;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.data.News;
import com.dranodex.stonenew.data.Store;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

public class ApiHelper {

    private static final String TAG = "ApiHelper";
    /**
     * One background thread, started when the class loads, runs every sendRequest task and every
     * failure handler in the order posted.
     */
    private static final Handler HANDLER;

    static {
        HandlerThread ht = new HandlerThread("ApiHelper");
        ht.start();
        HANDLER = new Handler(ht.getLooper());
    }

    /**
     * Sends only what Util.hashvalue adds, without the device fields from addDefaultValue. On an
     * error code of zero or less, the content list is parsed into News. If the body is null or the
     * code is above zero, callback is never called.
     */
    public static void getActivityList(Context context, Callback<List<News>> callback) {
        Map<String, String> params = new HashMap<>();
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().getActivityList(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    // Code 0 counts as success; any positive code, such as 10001, goes to apifail
                    // for a toast or dialog.
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        // The content list's string form is read back by Gson as a JSON array. The
                        // anonymous TypeToken keeps the List<News> element type at runtime, which
                        // a plain List.class would lose.
                        List<News> list = new Gson().fromJson(response.body().getContentlist().toString(), new TypeToken<List<News>>() {
                        }.getType());
                        callback.onResponse(list);
                    }
                }
            }
        });
    }

    /**
     * Same flow as getActivityList, parsing the content list into Store objects for the store
     * list.
     */
    public static void getStoreList(Context context, Callback<List<Store>> callback) {
        Map<String, String> params = new HashMap<>();
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().getStoreList(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        List<Store> list = new Gson().fromJson(response.body().getContentlist().toString(), new TypeToken<List<Store>>() {
                        }.getType());
                        callback.onResponse(list);
                    }
                }
            }
        });
    }

    /**
     * The password is sent as Util.MD5 of the plain text, together with the push identifiers from
     * MyApplication. On success the whole body goes to the caller.
     */
    public static void login(Context context, String acc, String pwd, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("acc", acc);
        params.put("pwd", Util.MD5(pwd));
        params.put("pushToken", MyApplication.getInstance().getPushToken());
        params.put("oneSignalID", MyApplication.getInstance().getOneSignalID());
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().login(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        callback.onResponse(response.body());
                    }
                }
            }
        });
    }

    /**
     * Unlike login, the caller gets only the Error part of a successful reply, and no push
     * identifiers are sent.
     */
    public static void register(Context context, String acc, String pwd, Callback<BaseResponse.Error> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("acc", acc);
        params.put("pwd", Util.MD5(pwd));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().register(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        callback.onResponse(response.body().getError());
                    }
                }
            }
        });
    }

    /**
     * The one-time key travels under the name key. This step, not register, sends the push
     * identifiers, and the caller gets the whole body.
     */
    public static void registerVerify(Context context, String acc, String otpKey, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("acc", acc);
        params.put("key", otpKey);
        params.put("pushToken", MyApplication.getInstance().getPushToken());
        params.put("oneSignalID", MyApplication.getInstance().getOneSignalID());
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().registerVerify(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        callback.onResponse(response.body());
                    }
                }
            }
        });
    }

    /**
     * Same parameter set as register, sent on the reset-password call; the caller gets only the
     * Error part.
     */
    public static void resetPassword(Context context, String acc, String pwd, Callback<BaseResponse.Error> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("acc", acc);
        params.put("pwd", Util.MD5(pwd));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().resetPassword(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        callback.onResponse(response.body().getError());
                    }
                }
            }
        });
    }

    /**
     * Sends the account and the one-time key. A positive error code goes to apifail, and the
     * caller never hears of it.
     */
    public static void resetPasswordVerify(Context context, String acc, String otpKey, Callback<BaseResponse.Error> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("acc", acc);
        params.put("key", otpKey);
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().resetPasswordVerify(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getError().getCode().intValue() > 0) {
                        apifail(context, response.body());
                    } else {
                        callback.onResponse(response.body().getError());
                    }
                }
            }
        });
    }

    /**
     * The caller's addr goes out under the key store, and birthday under birth. The error code is
     * not checked here, so the caller gets every non-null body and must read its code itself.
     */
    public static void infoModify(Context context, String name, String birthday, String sex, String addr, String company, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        params.put("name", name);
        params.put("birth", birthday);
        params.put("sex", sex);
        params.put("store", addr);
        params.put("company", company);
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().infoModify(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * Both the old and the new password are hashed with Util.MD5 before sending; as in infoModify,
     * error codes are left to the caller.
     */
    public static void modifyPassword(Context context, String oldPwd, String newPwd, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        params.put("oldPwd", Util.MD5(oldPwd));
        params.put("pwd", Util.MD5(newPwd));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().modifyPassword(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * Session-bound list call. The body goes to the caller unparsed, errors included, and a null
     * body is dropped.
     */
    public static void getExchangeList(Context context, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().getExchangeList(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * exchangeID carries the caller's id, and the caller sees the reply whatever its error code.
     */
    public static void exchangeConfirm(Context context, String id, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        params.put("exchangeID", id);
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().exchangeConfirm(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * Same shape as getExchangeList, for the transaction list.
     */
    public static void getTxList(Context context, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().getTxList(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * Returns the raw body for the current session; parsing and error handling are left to the
     * caller.
     */
    public static void userInfo(Context context, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().userInfo(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                }
            }
        });
    }

    /**
     * Sends only the session and device fields. The body is passed on unchecked and then logged.
     */
    public static void deleteAccount(Context context, Callback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        addDefaultValue(params);
        params.put("sessionID", SharedPrefUtils.read(context, SharedPrefUtils.KEY_SESSION));
        Util.hashvalue(params);
        sendRequest(context, ApiFactory.getStoneService().deleteAccount(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Response<BaseResponse> response) {
                if (response.body() != null) {
                    callback.onResponse(response.body());
                    Log.i(TAG,response.body().toString());
                }
            }
        });
    }
    /**
     * Common fields for most calls. deviceID is the MD5 of the device name, and os, appID and
     * version are fixed strings. The version field here is independent of the build version code
     * sent in the MCode header.
     */
    private static void addDefaultValue(Map<String, String> params) {
        params.put("deviceID", Util.MD5(Util.getDeviceName()));
        params.put("os", "android");
        params.put("appID", "1");
        params.put("version", "125");
    }

    /**
     * The Context must be an Activity. Responses already arrive on the main thread from
     * sendRequest, and there runOnUiThread runs the task at once.
     */
    private static void apifail(final Context context, BaseResponse response) {
        ((Activity) context).runOnUiThread(() -> showFail(context, response));
    }

    private static void showFail(final Context context, BaseResponse response) {
        if (response.getError().getCode().intValue() == 10001) {//session失效
            // Clears all saved preferences, not just the session, then recreates the current
            // Activity and shows a toast.
            SharedPrefUtils.clear(context);
            ((Activity) context).recreate();
            Toast.makeText(context, "登入資訊無效，請重新登入", Toast.LENGTH_SHORT).show();
        } else if (response.getError().getCode().intValue() == 99999) {
            // the dialog button opens the download link from the response
            Util.showCommonDialog(context, "提示", response.getError().getDescription(), view -> {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(response.getDownload_url()));
                context.startActivity(i);
            });
        } else
            Util.showCommonDialog(context, "提示", response.getError().getDescription(), null);
    }


    /**
     * Receives the raw Retrofit response on the main thread, including a null body for non-success
     * HTTP codes.
     */
    private interface ApiCallback<T> {
        void onResponse(retrofit2.Response<T> response);
    }

    /**
     * Posting to HANDLER moves call setup off the caller's thread, and the tasks run one at a time
     * in the order posted. enqueue then lets OkHttp run the calls themselves in parallel.
     */
    private static <T> void sendRequest(final Context context, final retrofit2.Call<T> call, final ApiCallback<T> callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // the body is written to a buffer first; running out of memory here cancels the request
                try {
                    // The buffer is filled and then discarded. An IOException from writing it is
                    // only logged, and the call still goes ahead.
                    Buffer buffer = new Buffer();
                    if (call.request().body() != null) {
                        call.request().body().writeTo(buffer);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "unable to print request body", e);
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, "failed to upload", e);
                    // System.gc only requests a collection, and the return leaves the caller's
                    // callback uncalled.
                    System.gc();
                    return;
                }
                // enqueue runs the call on OkHttp's own threads, so this HandlerThread is free for
                // the next task at once.
                call.enqueue(new retrofit2.Callback<T>() {
                    // Holds the last HTTP status for the log line; nothing else reads it.
                    private int code = 0;

                    @Override
                    public void onResponse(retrofit2.Call<T> call, final retrofit2.Response<T> response) {
                        // Answers reach the screens on the main thread, where they touch views.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                code = response.code();
                                // Logs the status and URL of each response, 200 and 500 alike,
                                // before the callback decides what to do.
                                Log.i(TAG, code + "  " + call.request().url());
                                if (callback != null) {
                                    callback.onResponse(response);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(retrofit2.Call<T> call, final Throwable t) {
                        // Failures are handled on the background HANDLER thread, not the main
                        // thread. Only connection problems show a toast, and the caller's callback
                        // is never called on failure.
                        HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                // String.valueOf turns a missing message into the text null, since
                                // Log rejects a null message.
                                Log.i("error", String.valueOf(t.getMessage()));
                                if (isConnectionProblem(t)) {
                                    Toast.makeText(context, R.string.failed_to_connect_server, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Only refused connections, timeouts and unknown hosts count; other failures, such as a JSON
     * parse error, are only logged.
     */
    private static boolean isConnectionProblem(Throwable t) {
        return t instanceof ConnectException || t instanceof SocketTimeoutException || t instanceof UnknownHostException;
    }
}
